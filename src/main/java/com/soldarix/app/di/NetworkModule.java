/*
 * Builds the one SupabaseClient from two string resources, with the Auth and Postgrest plugins,
 * and gives the Remote Config instance the same server address. Both are singletons in the app
 * component.
 */
package com.soldarix.app.di;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soldarix.app.R;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import io.github.jan.supabase.SupabaseClient;
import io.github.jan.supabase.SupabaseClientBuilderKt;
import io.github.jan.supabase.auth.Auth;
import io.github.jan.supabase.postgrest.Postgrest;

import javax.inject.Singleton;

import kotlin.Unit;

/**
 * One Supabase client with Auth, whose magic links come back as soldarix://auth-callback, and
 * PostgREST; its address and key are the supabase_url and supabase_anon_key strings. Remote Config
 * reads from the same server.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class NetworkModule {
  private NetworkModule() {
  }

  @Provides
  @Singleton
  static SupabaseClient provideSupabaseClient(@ApplicationContext Context context) {
    // Kotlin's builder lambdas return Unit, so each Java lambda here ends by returning
    // Unit.INSTANCE.
    return SupabaseClientBuilderKt.createSupabaseClient(
        context.getString(R.string.supabase_url),
        context.getString(R.string.supabase_anon_key),
        builder -> {
          builder.install(Auth.Companion, auth -> {
            auth.setScheme("soldarix");
            auth.setHost("auth-callback");
            return Unit.INSTANCE;
          });
          // Postgrest is installed with its default settings; the data sources reach it through
          // supabase.postgrest.
          builder.install(Postgrest.Companion, postgrest -> Unit.INSTANCE);
          return Unit.INSTANCE;
        });
  }

  @Provides
  @Singleton
  static FirebaseRemoteConfig provideRemoteConfig(@ApplicationContext Context context) {
    // getInstance() uses the default Firebase app.
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    remoteConfig.setServerUrl(context.getString(R.string.supabase_url));
    return remoteConfig;
  }
}
