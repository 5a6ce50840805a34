/*
 * Creates AppUpdateChecker objects for Dagger. The Firebase Remote Config instance is resolved
 * from its provider on each get() call and passed to the checker's constructor through
 * newInstance.
 */
package com.soldarix.app.update;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateChecker_Factory implements Factory<AppUpdateChecker> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Stores the provider without calling it.
   */
  public AppUpdateChecker_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AppUpdateChecker get() {
    // A new checker is built on every call, while the Remote Config object it receives depends on
    // how that binding is scoped.
    return newInstance(remoteConfigProvider.get());
  }

  public static AppUpdateChecker_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new AppUpdateChecker_Factory(remoteConfigProvider);
  }

  public static AppUpdateChecker newInstance(FirebaseRemoteConfig remoteConfig) {
    return new AppUpdateChecker(remoteConfig);
  }
}
