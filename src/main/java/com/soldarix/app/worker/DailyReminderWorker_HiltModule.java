/*
 * Adds DailyReminderWorker's assisted factory to the worker factory map, keyed by its fully
 * qualified class name.
 */
package com.soldarix.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DailyReminderWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.soldarix.app.worker.DailyReminderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DailyReminderWorker_AssistedFactory factory);
}
