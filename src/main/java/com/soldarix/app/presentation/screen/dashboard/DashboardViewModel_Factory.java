/*
 * Builds DashboardViewModel instances from ten injected providers: use cases for records,
 * attendance, patient counts and the license, plus a repository, an update checker, analytics,
 * auth state and preferences. The constructor or create only stores the providers. Each get() then
 * resolves all ten and hands them to newInstance, which calls the DashboardViewModel constructor.
 * The argument order is identical across the constructor, create, get() and newInstance.
 */
package com.soldarix.app.presentation.screen.dashboard;

import com.soldarix.app.analytics.AnalyticsTracker;
import com.soldarix.app.data.local.preferences.AppPreferences;
import com.soldarix.app.domain.repository.ServiceRecordRepository;
import com.soldarix.app.domain.usecase.auth.GetAuthStateUseCase;
import com.soldarix.app.domain.usecase.license.CheckLicenseUseCase;
import com.soldarix.app.domain.usecase.patient.GetPatientCountUseCase;
import com.soldarix.app.domain.usecase.record.GetAllRecordsUseCase;
import com.soldarix.app.domain.usecase.record.MarkAttendedUseCase;
import com.soldarix.app.domain.usecase.record.UnmarkAttendedUseCase;
import com.soldarix.app.update.AppUpdateChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Being a Factory, it can stand in for a Provider<DashboardViewModel>, so nothing is built until
 * get() is called.
 */
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * Each field keeps a provider, not a resolved object, so each dependency is fetched anew
   * whenever a view model is made. The ten fields are final and set only in the constructor.
   */
  private final Provider<GetAllRecordsUseCase> getAllRecordsProvider;

  private final Provider<MarkAttendedUseCase> markAttendedProvider;

  private final Provider<UnmarkAttendedUseCase> unmarkAttendedProvider;

  private final Provider<ServiceRecordRepository> serviceRecordRepositoryProvider;

  private final Provider<GetPatientCountUseCase> getPatientCountProvider;

  private final Provider<CheckLicenseUseCase> checkLicenseProvider;

  private final Provider<AppUpdateChecker> updateCheckerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<GetAuthStateUseCase> getAuthStateProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public DashboardViewModel_Factory(Provider<GetAllRecordsUseCase> getAllRecordsProvider,
      Provider<MarkAttendedUseCase> markAttendedProvider,
      Provider<UnmarkAttendedUseCase> unmarkAttendedProvider,
      Provider<ServiceRecordRepository> serviceRecordRepositoryProvider,
      Provider<GetPatientCountUseCase> getPatientCountProvider,
      Provider<CheckLicenseUseCase> checkLicenseProvider,
      Provider<AppUpdateChecker> updateCheckerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<GetAuthStateUseCase> getAuthStateProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // The constructor only records the providers and calls none of them, so a dependency that
    // cannot be supplied shows up only when get() runs.
    this.getAllRecordsProvider = getAllRecordsProvider;
    this.markAttendedProvider = markAttendedProvider;
    this.unmarkAttendedProvider = unmarkAttendedProvider;
    this.serviceRecordRepositoryProvider = serviceRecordRepositoryProvider;
    this.getPatientCountProvider = getPatientCountProvider;
    this.checkLicenseProvider = checkLicenseProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.analyticsProvider = analyticsProvider;
    this.getAuthStateProvider = getAuthStateProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Resolves the ten providers left to right, then builds the view model. One call means ten
    // lookups and one new DashboardViewModel. An exception from any provider stops construction
    // and propagates to the caller.
    return newInstance(getAllRecordsProvider.get(), markAttendedProvider.get(), unmarkAttendedProvider.get(), serviceRecordRepositoryProvider.get(), getPatientCountProvider.get(), checkLicenseProvider.get(), updateCheckerProvider.get(), analyticsProvider.get(), getAuthStateProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Static alternative to the constructor that forwards the ten providers unchanged and in the
   * same order.
   */
  public static DashboardViewModel_Factory create(
      Provider<GetAllRecordsUseCase> getAllRecordsProvider,
      Provider<MarkAttendedUseCase> markAttendedProvider,
      Provider<UnmarkAttendedUseCase> unmarkAttendedProvider,
      Provider<ServiceRecordRepository> serviceRecordRepositoryProvider,
      Provider<GetPatientCountUseCase> getPatientCountProvider,
      Provider<CheckLicenseUseCase> checkLicenseProvider,
      Provider<AppUpdateChecker> updateCheckerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<GetAuthStateUseCase> getAuthStateProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new DashboardViewModel_Factory(getAllRecordsProvider, markAttendedProvider, unmarkAttendedProvider, serviceRecordRepositoryProvider, getPatientCountProvider, checkLicenseProvider, updateCheckerProvider, analyticsProvider, getAuthStateProvider, appPreferencesProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, skipping providers entirely.
   * It forwards them in the exact order of the DashboardViewModel constructor, so a change to that
   * constructor must be matched here and in get().
   */
  public static DashboardViewModel newInstance(GetAllRecordsUseCase getAllRecords,
      MarkAttendedUseCase markAttended, UnmarkAttendedUseCase unmarkAttended,
      ServiceRecordRepository serviceRecordRepository, GetPatientCountUseCase getPatientCount,
      CheckLicenseUseCase checkLicense, AppUpdateChecker updateChecker, AnalyticsTracker analytics,
      GetAuthStateUseCase getAuthState, AppPreferences appPreferences) {
    return new DashboardViewModel(getAllRecords, markAttended, unmarkAttended, serviceRecordRepository, getPatientCount, checkLicense, updateChecker, analytics, getAuthState, appPreferences);
  }
}
