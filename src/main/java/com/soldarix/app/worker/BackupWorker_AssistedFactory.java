/*
 * Declares the assisted factory interface through which WorkManager's Hilt integration creates
 * BackupWorker.
 */
package com.soldarix.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BackupWorker_AssistedFactory extends WorkerAssistedFactory<BackupWorker> {
}
