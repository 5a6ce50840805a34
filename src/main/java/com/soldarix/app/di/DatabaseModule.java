/*
 * Provides the Room database as a singleton built from the application context. Each DAO comes
 * from that one database, so every DAO works on the same file.
 */
package com.soldarix.app.di;

import android.content.Context;

import androidx.room.Room;

import com.soldarix.app.data.local.dao.AnalyticsDao;
import com.soldarix.app.data.local.dao.PatientDao;
import com.soldarix.app.data.local.dao.ServiceRecordDao;
import com.soldarix.app.data.local.db.SoldaRixDatabase;
import com.soldarix.app.data.local.db.migration.MigrationsKt;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * The one Room database of the app, upgraded from version 2 by MIGRATION_2_3, and its DAOs.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DatabaseModule {
  private DatabaseModule() {
  }

  @Provides
  @Singleton
  static SoldaRixDatabase provideDatabase(@ApplicationContext Context context) {
    // Room opens soldarix.db on first access, not at build(); the 2-to-3 migration is the only one
    // registered here.
    return Room.databaseBuilder(context, SoldaRixDatabase.class, "soldarix.db")
        .addMigrations(MigrationsKt.getMIGRATION_2_3())
        .build();
  }

  /**
   * Unscoped: each request calls patientDao() on the singleton database.
   */
  @Provides
  static PatientDao providePatientDao(SoldaRixDatabase database) {
    return database.patientDao();
  }

  @Provides
  static ServiceRecordDao provideServiceRecordDao(SoldaRixDatabase database) {
    return database.serviceRecordDao();
  }

  @Provides
  static AnalyticsDao provideAnalyticsDao(SoldaRixDatabase database) {
    return database.analyticsDao();
  }
}
