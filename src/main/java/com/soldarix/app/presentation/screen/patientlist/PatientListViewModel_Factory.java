/*
 * Supplies PatientListViewModel instances from one GetAllPatientsUseCase provider: create wraps
 * the provider, and each get call asks it for a use case and hands that to newInstance, which
 * calls the constructor.
 */
package com.soldarix.app.presentation.screen.patientlist;

import com.soldarix.app.domain.usecase.patient.GetAllPatientsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatientListViewModel_Factory implements Factory<PatientListViewModel> {
  private final Provider<GetAllPatientsUseCase> getAllPatientsProvider;

  public PatientListViewModel_Factory(Provider<GetAllPatientsUseCase> getAllPatientsProvider) {
    this.getAllPatientsProvider = getAllPatientsProvider;
  }

  @Override
  public PatientListViewModel get() {
    // The provider is queried per call, so whether view models share the use case follows the
    // provider's scope.
    return newInstance(getAllPatientsProvider.get());
  }

  public static PatientListViewModel_Factory create(
      Provider<GetAllPatientsUseCase> getAllPatientsProvider) {
    return new PatientListViewModel_Factory(getAllPatientsProvider);
  }

  public static PatientListViewModel newInstance(GetAllPatientsUseCase getAllPatients) {
    return new PatientListViewModel(getAllPatients);
  }
}
