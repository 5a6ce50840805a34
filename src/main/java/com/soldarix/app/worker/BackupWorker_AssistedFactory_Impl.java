/*
 * Gives the dependency graph a BackupWorker_AssistedFactory whose create hands the Context and
 * WorkerParameters of each job to BackupWorker_Factory.get, which builds the worker with its
 * injected dependencies. The static methods wrap one instance in an InstanceFactory, so each
 * lookup through that provider yields the same factory.
 */
package com.soldarix.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements the BackupWorker assisted factory by forwarding to BackupWorker_Factory, which adds the
 * injected dependencies to the Context and WorkerParameters of each job.
 */
public final class BackupWorker_AssistedFactory_Impl implements BackupWorker_AssistedFactory {
  private final BackupWorker_Factory delegateFactory;

  BackupWorker_AssistedFactory_Impl(BackupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackupWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Both static methods build one new instance and wrap it the same way; they differ only in the
   * Provider type they return.
   */
  public static Provider<BackupWorker_AssistedFactory> create(BackupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BackupWorker_AssistedFactory> createFactoryProvider(
      BackupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
