/*
 * Gives the dependency graph a DailyReminderWorker_AssistedFactory whose create passes each job's
 * Context and WorkerParameters to DailyReminderWorker_Factory.get, which returns the finished
 * worker. The static methods wrap a single instance in an InstanceFactory, so every get on that
 * provider returns that same factory object.
 */
package com.soldarix.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements the DailyReminderWorker assisted factory by forwarding to DailyReminderWorker_Factory, which adds the
 * injected dependencies to the Context and WorkerParameters of each job.
 */
public final class DailyReminderWorker_AssistedFactory_Impl implements DailyReminderWorker_AssistedFactory {
  private final DailyReminderWorker_Factory delegateFactory;

  DailyReminderWorker_AssistedFactory_Impl(DailyReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyReminderWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Both static methods wrap one new instance in the same way; only the declared Provider type
   * differs, so either kind of caller can use it.
   */
  public static Provider<DailyReminderWorker_AssistedFactory> create(DailyReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyReminderWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DailyReminderWorker_AssistedFactory> createFactoryProvider(
      DailyReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
