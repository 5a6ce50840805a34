/*
 * Fills the application's two injected fields from providers kept since construction. Each
 * injectMembers call asks each provider for a value and assigns it, workerFactory first, then
 * appPreferences. The static inject methods set one field from a value the caller already holds,
 * without going through a provider.
 */
package com.soldarix.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.soldarix.app.data.local.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the application's workerFactory and appPreferences fields after the application is created.
 * The fields must not be private, because they are assigned directly.
 */
public final class SoldaRixApplication_MembersInjector implements MembersInjector<SoldaRixApplication> {
  /**
   * Resolved only when injectMembers runs, not when the injector is built.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SoldaRixApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<SoldaRixApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SoldaRixApplication_MembersInjector(workerFactoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(SoldaRixApplication instance) {
    // The two assignments do not depend on each other; a failing get() stops injection before any
    // later field is set.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectWorkerFactory(SoldaRixApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectAppPreferences(SoldaRixApplication instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
