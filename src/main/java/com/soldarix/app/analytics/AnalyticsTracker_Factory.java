/*
 * Builds AnalyticsTracker instances for Dagger from four providers: the local analytics DAO, the
 * Supabase client, Firebase Analytics and the app preferences. get() resolves all four on every
 * call and passes them to newInstance, so whether a tracker is shared depends on the scope where
 * this factory is used, because the factory itself keeps no instance. create() and the constructor
 * are interchangeable, and newInstance builds a tracker from dependencies the caller already
 * holds.
 */
package com.soldarix.app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldarix.app.data.local.dao.AnalyticsDao;
import com.soldarix.app.data.local.preferences.AppPreferences;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker> {
  private final Provider<AnalyticsDao> analyticsDaoProvider;

  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AnalyticsTracker_Factory(Provider<AnalyticsDao> analyticsDaoProvider,
      Provider<SupabaseClient> supabaseProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.analyticsDaoProvider = analyticsDaoProvider;
    this.supabaseProvider = supabaseProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Providers are read in constructor order, DAO, Supabase, Firebase, then preferences; if any
    // get() throws, no tracker is built.
    return newInstance(analyticsDaoProvider.get(), supabaseProvider.get(), firebaseAnalyticsProvider.get(), appPreferencesProvider.get());
  }

  public static AnalyticsTracker_Factory create(Provider<AnalyticsDao> analyticsDaoProvider,
      Provider<SupabaseClient> supabaseProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AnalyticsTracker_Factory(analyticsDaoProvider, supabaseProvider, firebaseAnalyticsProvider, appPreferencesProvider);
  }

  public static AnalyticsTracker newInstance(AnalyticsDao analyticsDao, SupabaseClient supabase,
      FirebaseAnalytics firebaseAnalytics, AppPreferences appPreferences) {
    return new AnalyticsTracker(analyticsDao, supabase, firebaseAnalytics, appPreferences);
  }
}
