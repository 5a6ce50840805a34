/*
 * Declares the assisted factory interface through which WorkManager's Hilt integration creates
 * DailyReminderWorker.
 */
package com.soldarix.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DailyReminderWorker_AssistedFactory extends WorkerAssistedFactory<DailyReminderWorker> {
}
