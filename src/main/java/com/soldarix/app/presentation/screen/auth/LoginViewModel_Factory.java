/*
 * Builds LoginViewModel instances for dependency injection. The constructor, or the static create,
 * stores nine providers. Each get() call pulls one value from every provider and passes them
 * through newInstance to the LoginViewModel constructor. No dependency is fetched when the factory
 * itself is built; all are resolved at get() time, in one fixed parameter order shared by the
 * constructor, create and newInstance.
 */
package com.soldarix.app.presentation.screen.auth;

import com.soldarix.app.analytics.AnalyticsTracker;
import com.soldarix.app.domain.repository.BackupRepository;
import com.soldarix.app.domain.repository.PatientRepository;
import com.soldarix.app.domain.usecase.auth.GetAuthStateUseCase;
import com.soldarix.app.domain.usecase.auth.SendMagicLinkUseCase;
import com.soldarix.app.domain.usecase.referral.AttachPendingReferralUseCase;
import com.soldarix.app.domain.usecase.referral.GetPendingReferralCodeUseCase;
import com.soldarix.app.domain.usecase.referral.SetPendingReferralCodeUseCase;
import com.soldarix.app.domain.usecase.referral.ValidateReferralCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Factory, the class can be handed wherever a Provider<LoginViewModel> is expected, so the
 * view model is built only when something asks for it.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Each field holds a provider rather than an instance, so its dependency is looked up again on
   * every get(). All nine fields are set once in the constructor and never reassigned.
   */
  private final Provider<SendMagicLinkUseCase> sendMagicLinkProvider;

  private final Provider<GetAuthStateUseCase> getAuthStateProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<BackupRepository> backupRepositoryProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<GetPendingReferralCodeUseCase> getPendingReferralCodeProvider;

  private final Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider;

  private final Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider;

  private final Provider<AttachPendingReferralUseCase> attachPendingReferralProvider;

  public LoginViewModel_Factory(Provider<SendMagicLinkUseCase> sendMagicLinkProvider,
      Provider<GetAuthStateUseCase> getAuthStateProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<BackupRepository> backupRepositoryProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<GetPendingReferralCodeUseCase> getPendingReferralCodeProvider,
      Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider,
      Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider,
      Provider<AttachPendingReferralUseCase> attachPendingReferralProvider) {
    // The assignments only store the providers and call nothing on them, so building the factory
    // cannot fail on an unavailable dependency; that can only happen later, inside get().
    this.sendMagicLinkProvider = sendMagicLinkProvider;
    this.getAuthStateProvider = getAuthStateProvider;
    this.analyticsProvider = analyticsProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.getPendingReferralCodeProvider = getPendingReferralCodeProvider;
    this.setPendingReferralCodeProvider = setPendingReferralCodeProvider;
    this.validateReferralCodeProvider = validateReferralCodeProvider;
    this.attachPendingReferralProvider = attachPendingReferralProvider;
  }

  @Override
  public LoginViewModel get() {
    // Calls each provider's get() left to right, so one LoginViewModel costs nine lookups. If any
    // provider throws, no view model is built and the exception leaves this method. Each call
    // returns a new LoginViewModel, because newInstance always uses new.
    return newInstance(sendMagicLinkProvider.get(), getAuthStateProvider.get(), analyticsProvider.get(), backupRepositoryProvider.get(), patientRepositoryProvider.get(), getPendingReferralCodeProvider.get(), setPendingReferralCodeProvider.get(), validateReferralCodeProvider.get(), attachPendingReferralProvider.get());
  }

  /**
   * Static route to the public constructor that passes the nine providers through unchanged and in
   * the same order.
   */
  public static LoginViewModel_Factory create(
      Provider<SendMagicLinkUseCase> sendMagicLinkProvider,
      Provider<GetAuthStateUseCase> getAuthStateProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<BackupRepository> backupRepositoryProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<GetPendingReferralCodeUseCase> getPendingReferralCodeProvider,
      Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider,
      Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider,
      Provider<AttachPendingReferralUseCase> attachPendingReferralProvider) {
    return new LoginViewModel_Factory(sendMagicLinkProvider, getAuthStateProvider, analyticsProvider, backupRepositoryProvider, patientRepositoryProvider, getPendingReferralCodeProvider, setPendingReferralCodeProvider, validateReferralCodeProvider, attachPendingReferralProvider);
  }

  /**
   * Takes already-resolved dependencies instead of providers, so it performs only the construction
   * step. The parameter order must mirror the LoginViewModel constructor it forwards to.
   */
  public static LoginViewModel newInstance(SendMagicLinkUseCase sendMagicLink,
      GetAuthStateUseCase getAuthState, AnalyticsTracker analytics,
      BackupRepository backupRepository, PatientRepository patientRepository,
      GetPendingReferralCodeUseCase getPendingReferralCode,
      SetPendingReferralCodeUseCase setPendingReferralCode,
      ValidateReferralCodeUseCase validateReferralCode,
      AttachPendingReferralUseCase attachPendingReferral) {
    return new LoginViewModel(sendMagicLink, getAuthState, analytics, backupRepository, patientRepository, getPendingReferralCode, setPendingReferralCode, validateReferralCode, attachPendingReferral);
  }
}
