/*
 * Builds ActivationNudgeWorker by combining two per-job arguments, the application context and
 * WorkerParameters, with two injected dependencies, the patient repository and app preferences.
 * The providers are fixed at construction. Each get() resolves both of them and calls newInstance,
 * which invokes the worker constructor.
 */
package com.soldarix.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soldarix.app.data.local.preferences.AppPreferences;
import com.soldarix.app.domain.repository.PatientRepository;

import javax.inject.Provider;

/**
 * This class does not implement Dagger's Factory because get() needs runtime arguments; it is only
 * reached through the assisted factory implementation.
 */
public final class ActivationNudgeWorker_Factory {
  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ActivationNudgeWorker_Factory(Provider<PatientRepository> patientRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public ActivationNudgeWorker get(Context appContext, WorkerParameters workerParams) {
    // Each call builds a new worker and asks both providers again, in the order the constructor
    // takes them.
    return newInstance(appContext, workerParams, patientRepositoryProvider.get(), appPreferencesProvider.get());
  }

  public static ActivationNudgeWorker_Factory create(
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ActivationNudgeWorker_Factory(patientRepositoryProvider, appPreferencesProvider);
  }

  /**
   * Parameter order, with the assisted context and parameters first, must match the
   * ActivationNudgeWorker constructor.
   */
  public static ActivationNudgeWorker newInstance(Context appContext,
      WorkerParameters workerParams, PatientRepository patientRepository,
      AppPreferences appPreferences) {
    return new ActivationNudgeWorker(appContext, workerParams, patientRepository, appPreferences);
  }
}
