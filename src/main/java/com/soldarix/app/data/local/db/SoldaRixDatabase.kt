/*
 * Declares the Room database that holds the patients, service_records and analytics_events tables
 * at schema version 3, and exposes one DAO per table.
 */
package com.soldarix.app.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.soldarix.app.data.local.dao.AnalyticsDao
import com.soldarix.app.data.local.dao.PatientDao
import com.soldarix.app.data.local.dao.ServiceRecordDao
import com.soldarix.app.data.local.entity.AnalyticsEventEntity
import com.soldarix.app.data.local.entity.PatientEntity
import com.soldarix.app.data.local.entity.ServiceRecordEntity

@Database(
    entities = [PatientEntity::class, ServiceRecordEntity::class, AnalyticsEventEntity::class],
    version = 3,
    exportSchema = false
)
/**
 * The class is abstract so that Room can generate the subclass, and with exportSchema off no
 * schema file is written.
 */
abstract class SoldaRixDatabase : RoomDatabase() {
    abstract fun patientDao(): PatientDao
    abstract fun serviceRecordDao(): ServiceRecordDao
    abstract fun analyticsDao(): AnalyticsDao
}
