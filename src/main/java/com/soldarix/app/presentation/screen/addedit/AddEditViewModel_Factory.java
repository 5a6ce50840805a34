/*
 * Supplies AddEditViewModel objects to Dagger from eight providers: the saved state handle,
 * patient lookup by id, the patient and service-record upserts, the service-record repository, the
 * patient count, client invite sending and the analytics tracker. get() resolves every provider
 * and hands the results to newInstance, which calls the view model constructor. create stores the
 * providers in a new factory without resolving any of them, and newInstance accepts dependencies
 * that are already resolved.
 */
package com.soldarix.app.presentation.screen.addedit;

import androidx.lifecycle.SavedStateHandle;

import com.soldarix.app.analytics.AnalyticsTracker;
import com.soldarix.app.domain.repository.ServiceRecordRepository;
import com.soldarix.app.domain.usecase.invite.SendClientInviteUseCase;
import com.soldarix.app.domain.usecase.patient.GetPatientByIdUseCase;
import com.soldarix.app.domain.usecase.patient.GetPatientCountUseCase;
import com.soldarix.app.domain.usecase.patient.UpsertPatientUseCase;
import com.soldarix.app.domain.usecase.record.UpsertServiceRecordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEditViewModel_Factory implements Factory<AddEditViewModel> {
  /**
   * Fields hold providers rather than objects, so no dependency is created or looked up when the
   * factory is built; each is resolved only when get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPatientByIdUseCase> getPatientByIdProvider;

  private final Provider<UpsertPatientUseCase> upsertPatientProvider;

  private final Provider<UpsertServiceRecordUseCase> upsertServiceRecordProvider;

  private final Provider<ServiceRecordRepository> serviceRecordRepositoryProvider;

  private final Provider<GetPatientCountUseCase> getPatientCountProvider;

  private final Provider<SendClientInviteUseCase> sendClientInviteProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AddEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPatientByIdUseCase> getPatientByIdProvider,
      Provider<UpsertPatientUseCase> upsertPatientProvider,
      Provider<UpsertServiceRecordUseCase> upsertServiceRecordProvider,
      Provider<ServiceRecordRepository> serviceRecordRepositoryProvider,
      Provider<GetPatientCountUseCase> getPatientCountProvider,
      Provider<SendClientInviteUseCase> sendClientInviteProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPatientByIdProvider = getPatientByIdProvider;
    this.upsertPatientProvider = upsertPatientProvider;
    this.upsertServiceRecordProvider = upsertServiceRecordProvider;
    this.serviceRecordRepositoryProvider = serviceRecordRepositoryProvider;
    this.getPatientCountProvider = getPatientCountProvider;
    this.sendClientInviteProvider = sendClientInviteProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AddEditViewModel get() {
    // Calls each provider's get() once, in the constructor's parameter order, so every call
    // produces a new view model; whether the dependencies themselves are new or shared is decided
    // by the bindings behind the providers.
    return newInstance(savedStateHandleProvider.get(), getPatientByIdProvider.get(), upsertPatientProvider.get(), upsertServiceRecordProvider.get(), serviceRecordRepositoryProvider.get(), getPatientCountProvider.get(), sendClientInviteProvider.get(), analyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor: it only stores the eight providers and calls none of
   * them, so building the factory has no side effects.
   */
  public static AddEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPatientByIdUseCase> getPatientByIdProvider,
      Provider<UpsertPatientUseCase> upsertPatientProvider,
      Provider<UpsertServiceRecordUseCase> upsertServiceRecordProvider,
      Provider<ServiceRecordRepository> serviceRecordRepositoryProvider,
      Provider<GetPatientCountUseCase> getPatientCountProvider,
      Provider<SendClientInviteUseCase> sendClientInviteProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AddEditViewModel_Factory(savedStateHandleProvider, getPatientByIdProvider, upsertPatientProvider, upsertServiceRecordProvider, serviceRecordRepositoryProvider, getPatientCountProvider, sendClientInviteProvider, analyticsProvider);
  }

  /**
   * Single place where the view model is constructed; get() delegates here, so if the constructor
   * gains, loses or reorders a parameter, this method, get(), create, the constructor and the
   * fields must all change together.
   */
  public static AddEditViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPatientByIdUseCase getPatientById, UpsertPatientUseCase upsertPatient,
      UpsertServiceRecordUseCase upsertServiceRecord,
      ServiceRecordRepository serviceRecordRepository, GetPatientCountUseCase getPatientCount,
      SendClientInviteUseCase sendClientInvite, AnalyticsTracker analytics) {
    return new AddEditViewModel(savedStateHandle, getPatientById, upsertPatient, upsertServiceRecord, serviceRecordRepository, getPatientCount, sendClientInvite, analytics);
  }
}
