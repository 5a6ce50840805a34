/*
 * Builds OnboardingViewModel instances. It keeps providers for the referral-code setter, the
 * referral-code validator and app preferences, and resolves all three on each get() before passing
 * them to the constructor through newInstance.
 */
package com.soldarix.app.presentation.screen.onboarding;

import com.soldarix.app.data.local.preferences.AppPreferences;
import com.soldarix.app.domain.usecase.referral.SetPendingReferralCodeUseCase;
import com.soldarix.app.domain.usecase.referral.ValidateReferralCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A Factory is usable as a Provider<OnboardingViewModel>, so construction waits until get() is
 * called.
 */
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider;

  private final Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public OnboardingViewModel_Factory(
      Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider,
      Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.setPendingReferralCodeProvider = setPendingReferralCodeProvider;
    this.validateReferralCodeProvider = validateReferralCodeProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Resolves the three providers in order and returns a new OnboardingViewModel on each call. If
    // any provider throws, nothing is built.
    return newInstance(setPendingReferralCodeProvider.get(), validateReferralCodeProvider.get(), appPreferencesProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider,
      Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OnboardingViewModel_Factory(setPendingReferralCodeProvider, validateReferralCodeProvider, appPreferencesProvider);
  }

  /**
   * Takes ready dependencies in the OnboardingViewModel constructor's order and builds the view
   * model directly, without providers.
   */
  public static OnboardingViewModel newInstance(
      SetPendingReferralCodeUseCase setPendingReferralCode,
      ValidateReferralCodeUseCase validateReferralCode, AppPreferences appPreferences) {
    return new OnboardingViewModel(setPendingReferralCode, validateReferralCode, appPreferences);
  }
}
