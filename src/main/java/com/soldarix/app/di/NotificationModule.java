package com.soldarix.app.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The notification helpers are objects called with a Context, so nothing of theirs is bound here.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class NotificationModule {
  private NotificationModule() {
  }
}
