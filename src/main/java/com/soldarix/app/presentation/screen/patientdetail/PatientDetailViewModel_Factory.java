/*
 * Builds PatientDetailViewModel instances by holding one javax.inject Provider per constructor
 * argument and resolving all eight only when an instance is asked for. The container calls create
 * once to wrap its providers, then calls get each time it needs a new view model. get asks every
 * provider for a value and passes the results, in constructor order, to newInstance, which calls
 * the constructor. Apart from the final provider references no state is kept, so one factory can
 * serve any number of get calls.
 */
package com.soldarix.app.presentation.screen.patientdetail;

import androidx.lifecycle.SavedStateHandle;

import com.soldarix.app.analytics.AnalyticsTracker;
import com.soldarix.app.data.local.preferences.AppPreferences;
import com.soldarix.app.domain.repository.ServiceRecordRepository;
import com.soldarix.app.domain.usecase.patient.DeletePatientUseCase;
import com.soldarix.app.domain.usecase.patient.GetPatientByIdUseCase;
import com.soldarix.app.domain.usecase.record.MarkAttendedUseCase;
import com.soldarix.app.domain.usecase.record.UnmarkAttendedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientDetailViewModel_Factory implements Factory<PatientDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPatientByIdUseCase> getPatientByIdProvider;

  private final Provider<DeletePatientUseCase> deletePatientProvider;

  private final Provider<MarkAttendedUseCase> markAttendedProvider;

  private final Provider<UnmarkAttendedUseCase> unmarkAttendedProvider;

  private final Provider<ServiceRecordRepository> serviceRecordRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get runs.
   */
  public PatientDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPatientByIdUseCase> getPatientByIdProvider,
      Provider<DeletePatientUseCase> deletePatientProvider,
      Provider<MarkAttendedUseCase> markAttendedProvider,
      Provider<UnmarkAttendedUseCase> unmarkAttendedProvider,
      Provider<ServiceRecordRepository> serviceRecordRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPatientByIdProvider = getPatientByIdProvider;
    this.deletePatientProvider = deletePatientProvider;
    this.markAttendedProvider = markAttendedProvider;
    this.unmarkAttendedProvider = unmarkAttendedProvider;
    this.serviceRecordRepositoryProvider = serviceRecordRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PatientDetailViewModel get() {
    // Every provider is queried on each call, so whether two view models share a use case,
    // repository, tracker or preferences object depends on how that provider is scoped, not on
    // this factory.
    return newInstance(savedStateHandleProvider.get(), getPatientByIdProvider.get(), deletePatientProvider.get(), markAttendedProvider.get(), unmarkAttendedProvider.get(), serviceRecordRepositoryProvider.get(), analyticsProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Static entry point that wraps the container's providers; it does nothing beyond the
   * constructor and builds no dependency.
   */
  public static PatientDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPatientByIdUseCase> getPatientByIdProvider,
      Provider<DeletePatientUseCase> deletePatientProvider,
      Provider<MarkAttendedUseCase> markAttendedProvider,
      Provider<UnmarkAttendedUseCase> unmarkAttendedProvider,
      Provider<ServiceRecordRepository> serviceRecordRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new PatientDetailViewModel_Factory(savedStateHandleProvider, getPatientByIdProvider, deletePatientProvider, markAttendedProvider, unmarkAttendedProvider, serviceRecordRepositoryProvider, analyticsProvider, appPreferencesProvider);
  }

  /**
   * Builds the view model directly from values the caller already holds, bypassing providers; get
   * routes through here so both paths construct it the same way.
   */
  public static PatientDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPatientByIdUseCase getPatientById, DeletePatientUseCase deletePatient,
      MarkAttendedUseCase markAttended, UnmarkAttendedUseCase unmarkAttended,
      ServiceRecordRepository serviceRecordRepository, AnalyticsTracker analytics,
      AppPreferences appPreferences) {
    return new PatientDetailViewModel(savedStateHandle, getPatientById, deletePatient, markAttended, unmarkAttended, serviceRecordRepository, analytics, appPreferences);
  }
}
