package com.soldarix.app;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the application's workerFactory field after the application is created. The field must not
 * be private, because it is assigned directly.
 */
public final class SoldaRixApplication_MembersInjector implements MembersInjector<SoldaRixApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public SoldaRixApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<SoldaRixApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new SoldaRixApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(SoldaRixApplication instance) {
    // Resolves the provider each time injection runs; whether that yields a shared instance
    // depends on how HiltWorkerFactory is scoped in the graph.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(SoldaRixApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
