/*
 * Builds SettingsViewModel instances for Dagger from eleven stored providers. Each get() call asks
 * every provider for a value and hands all eleven, in one fixed order, to newInstance, which calls
 * the view model constructor. The providers are set once in the constructor and never replaced, so
 * the factory keeps no other state between calls. The static create method is the entry point used
 * when wiring the graph. newInstance serves callers that already hold the dependencies and need no
 * providers.
 */
package com.soldarix.app.presentation.screen.settings;

import com.soldarix.app.analytics.AnalyticsTracker;
import com.soldarix.app.data.local.preferences.AppPreferences;
import com.soldarix.app.domain.repository.BackupRepository;
import com.soldarix.app.domain.repository.PatientRepository;
import com.soldarix.app.domain.usecase.auth.LogoutUseCase;
import com.soldarix.app.domain.usecase.license.CheckLicenseUseCase;
import com.soldarix.app.domain.usecase.patient.UpsertPatientUseCase;
import com.soldarix.app.domain.usecase.record.UpsertServiceRecordUseCase;
import com.soldarix.app.domain.usecase.referral.AttachPendingReferralUseCase;
import com.soldarix.app.domain.usecase.referral.SetPendingReferralCodeUseCase;
import com.soldarix.app.domain.usecase.referral.ValidateReferralCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * One instance of this factory can serve any number of get() calls, and each call produces a new
 * SettingsViewModel.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Read again on every get(), so whether the same use case object is shared between view models
   * depends on how its binding is scoped, not on this factory.
   */
  private final Provider<UpsertPatientUseCase> upsertPatientProvider;

  private final Provider<UpsertServiceRecordUseCase> upsertServiceRecordProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<CheckLicenseUseCase> checkLicenseProvider;

  private final Provider<BackupRepository> backupRepositoryProvider;

  private final Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider;

  private final Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider;

  private final Provider<AttachPendingReferralUseCase> attachPendingReferralProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Only stores the providers and never calls them here, so no dependency is resolved until get()
   * runs.
   */
  public SettingsViewModel_Factory(Provider<UpsertPatientUseCase> upsertPatientProvider,
      Provider<UpsertServiceRecordUseCase> upsertServiceRecordProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<CheckLicenseUseCase> checkLicenseProvider,
      Provider<BackupRepository> backupRepositoryProvider,
      Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider,
      Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider,
      Provider<AttachPendingReferralUseCase> attachPendingReferralProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.upsertPatientProvider = upsertPatientProvider;
    this.upsertServiceRecordProvider = upsertServiceRecordProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.checkLicenseProvider = checkLicenseProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.setPendingReferralCodeProvider = setPendingReferralCodeProvider;
    this.validateReferralCodeProvider = validateReferralCodeProvider;
    this.attachPendingReferralProvider = attachPendingReferralProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are queried left to right in constructor parameter order. Every parameter has a
    // distinct type, so an argument in the wrong place fails to compile rather than silently
    // wiring the wrong dependency.
    return newInstance(upsertPatientProvider.get(), upsertServiceRecordProvider.get(), patientRepositoryProvider.get(), analyticsProvider.get(), logoutUseCaseProvider.get(), checkLicenseProvider.get(), backupRepositoryProvider.get(), setPendingReferralCodeProvider.get(), validateReferralCodeProvider.get(), attachPendingReferralProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Does the same as calling the constructor, with the same eleven providers in the same order.
   */
  public static SettingsViewModel_Factory create(
      Provider<UpsertPatientUseCase> upsertPatientProvider,
      Provider<UpsertServiceRecordUseCase> upsertServiceRecordProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<CheckLicenseUseCase> checkLicenseProvider,
      Provider<BackupRepository> backupRepositoryProvider,
      Provider<SetPendingReferralCodeUseCase> setPendingReferralCodeProvider,
      Provider<ValidateReferralCodeUseCase> validateReferralCodeProvider,
      Provider<AttachPendingReferralUseCase> attachPendingReferralProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SettingsViewModel_Factory(upsertPatientProvider, upsertServiceRecordProvider, patientRepositoryProvider, analyticsProvider, logoutUseCaseProvider, checkLicenseProvider, backupRepositoryProvider, setPendingReferralCodeProvider, validateReferralCodeProvider, attachPendingReferralProvider, appPreferencesProvider);
  }

  /**
   * Takes already resolved dependencies and passes them straight through, so a test can build the
   * view model with hand-made objects and no Provider wrappers.
   */
  public static SettingsViewModel newInstance(UpsertPatientUseCase upsertPatient,
      UpsertServiceRecordUseCase upsertServiceRecord, PatientRepository patientRepository,
      AnalyticsTracker analytics, LogoutUseCase logoutUseCase, CheckLicenseUseCase checkLicense,
      BackupRepository backupRepository, SetPendingReferralCodeUseCase setPendingReferralCode,
      ValidateReferralCodeUseCase validateReferralCode,
      AttachPendingReferralUseCase attachPendingReferral, AppPreferences appPreferences) {
    // Argument order here must match the SettingsViewModel constructor; adding a dependency there
    // means adding a provider field, a constructor parameter and a slot in both get() and
    // create().
    return new SettingsViewModel(upsertPatient, upsertServiceRecord, patientRepository, analytics, logoutUseCase, checkLicense, backupRepository, setPendingReferralCode, validateReferralCode, attachPendingReferral, appPreferences);
  }
}
