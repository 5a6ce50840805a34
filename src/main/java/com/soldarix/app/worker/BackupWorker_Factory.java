/*
 * Builds BackupWorker from the per-job context and WorkerParameters plus the injected backup
 * repository. The repository provider is stored once and read on every get(), which forwards
 * everything to newInstance and so to the worker constructor.
 */
package com.soldarix.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soldarix.app.domain.repository.BackupRepository;

import javax.inject.Provider;

/**
 * Not a Dagger Factory because get() needs the runtime arguments; an assisted factory forwards to
 * it.
 */
public final class BackupWorker_Factory {
  private final Provider<BackupRepository> backupRepositoryProvider;

  public BackupWorker_Factory(Provider<BackupRepository> backupRepositoryProvider) {
    this.backupRepositoryProvider = backupRepositoryProvider;
  }

  public BackupWorker get(Context appContext, WorkerParameters workerParams) {
    // Each call returns a new worker and asks the repository provider again.
    return newInstance(appContext, workerParams, backupRepositoryProvider.get());
  }

  public static BackupWorker_Factory create(
      Provider<BackupRepository> backupRepositoryProvider) {
    return new BackupWorker_Factory(backupRepositoryProvider);
  }

  /**
   * Argument order matches the BackupWorker constructor: context, parameters, repository.
   */
  public static BackupWorker newInstance(Context appContext, WorkerParameters workerParams,
      BackupRepository backupRepository) {
    return new BackupWorker(appContext, workerParams, backupRepository);
  }
}
