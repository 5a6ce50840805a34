/*
 * Adds ActivationNudgeWorker's assisted factory to the map of worker factories, keyed by the
 * worker's fully qualified class name.
 */
package com.soldarix.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ActivationNudgeWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.soldarix.app.worker.ActivationNudgeWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ActivationNudgeWorker_AssistedFactory factory);
}
