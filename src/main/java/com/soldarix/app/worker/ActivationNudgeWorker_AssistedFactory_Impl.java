/*
 * Implements the ActivationNudgeWorker assisted factory by forwarding to
 * ActivationNudgeWorker_Factory. The runtime supplies Context and WorkerParameters for each job,
 * and the delegate adds the injected repository and preferences. Both static methods wrap a new
 * implementation in a constant provider for the graph.
 */
package com.soldarix.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ActivationNudgeWorker_AssistedFactory_Impl implements ActivationNudgeWorker_AssistedFactory {
  private final ActivationNudgeWorker_Factory delegateFactory;

  ActivationNudgeWorker_AssistedFactory_Impl(ActivationNudgeWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ActivationNudgeWorker create(Context appContext, WorkerParameters workerParams) {
    // Assisted arguments pass through in the same order the delegate's get() expects: context
    // first, then parameters.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Returns a provider that always hands back this one implementation object, built once here.
   */
  public static Provider<ActivationNudgeWorker_AssistedFactory> create(
      ActivationNudgeWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ActivationNudgeWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create(), typed as Dagger's own Provider interface instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<ActivationNudgeWorker_AssistedFactory> createFactoryProvider(
      ActivationNudgeWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ActivationNudgeWorker_AssistedFactory_Impl(delegateFactory));
  }
}
