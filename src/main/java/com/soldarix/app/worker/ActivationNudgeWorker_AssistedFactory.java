/*
 * Declares the assisted factory interface that WorkManager's Hilt integration uses to build
 * ActivationNudgeWorker.
 */
package com.soldarix.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ActivationNudgeWorker_AssistedFactory extends WorkerAssistedFactory<ActivationNudgeWorker> {
}
