/*
 * Puts BackupWorker's assisted factory into the worker factory map under its fully qualified class
 * name.
 */
package com.soldarix.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackupWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.soldarix.app.worker.BackupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BackupWorker_AssistedFactory factory);
}
