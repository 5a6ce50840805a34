package com.soldarix.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 利用分析イベントエンティティ — ローカルSQLiteで管理。
 */
@Entity(tableName = "analytics_events")
data class AnalyticsEventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "event_name")
    val eventName: String,
    val eventData: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
