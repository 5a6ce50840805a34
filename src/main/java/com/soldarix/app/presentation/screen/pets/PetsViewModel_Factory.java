/*
 * Supplies PetsViewModel instances from a GetAllPatientsUseCase provider, the same use case type
 * the patient list takes; create wraps the provider and get passes a freshly requested use case to
 * newInstance.
 */
package com.soldarix.app.presentation.screen.pets;

import com.soldarix.app.domain.usecase.patient.GetAllPatientsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PetsViewModel_Factory implements Factory<PetsViewModel> {
  private final Provider<GetAllPatientsUseCase> getAllPatientsProvider;

  public PetsViewModel_Factory(Provider<GetAllPatientsUseCase> getAllPatientsProvider) {
    this.getAllPatientsProvider = getAllPatientsProvider;
  }

  @Override
  public PetsViewModel get() {
    // Asks the provider on every call, so sharing of the use case depends on its scope.
    return newInstance(getAllPatientsProvider.get());
  }

  public static PetsViewModel_Factory create(
      Provider<GetAllPatientsUseCase> getAllPatientsProvider) {
    return new PetsViewModel_Factory(getAllPatientsProvider);
  }

  public static PetsViewModel newInstance(GetAllPatientsUseCase getAllPatients) {
    return new PetsViewModel(getAllPatients);
  }
}
