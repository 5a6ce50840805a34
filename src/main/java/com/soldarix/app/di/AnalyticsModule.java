/*
 * Binds FirebaseAnalytics in the singleton component by asking the library for its instance for
 * the application context.
 */
package com.soldarix.app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

/**
 * Firebase Analytics for AnalyticsTracker.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class AnalyticsModule {
  private AnalyticsModule() {
  }

  @Provides
  static FirebaseAnalytics provideFirebaseAnalytics(@ApplicationContext Context context) {
    // Not scoped, so each injection calls getInstance again.
    return FirebaseAnalytics.getInstance(context);
  }
}
