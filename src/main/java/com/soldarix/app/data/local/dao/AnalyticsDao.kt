/*
 * Reads and writes the analytics_events table through Room: events are inserted one at a time,
 * then summarised as per-name counts, totals for one name or the earliest timestamp, optionally
 * only for rows at or after a millisecond cutoff.
 */
package com.soldarix.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldarix.app.data.local.entity.AnalyticsEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * 分析イベント用DAO。
 */
@Dao
interface AnalyticsDao {

    /**
     * With IGNORE, a row whose primary key already exists is dropped without an error, while an id
     * of 0 lets Room generate a new key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(event: AnalyticsEventEntity)

    /**
     * イベント名ごとのカウントを取得。
     */
    @Query("SELECT event_name, COUNT(*) as cnt FROM analytics_events " +
            "GROUP BY event_name ORDER BY cnt DESC")
    /**
     * The aliases event_name and cnt match the EventCount fields so Room can map each row; three
     * open rows and one share row give [(open, 3), (share, 1)].
     */
    suspend fun getEventCounts(): List<EventCount>

    /**
     * 指定タイムスタンプ以降のイベントカウント。
     */
    @Query("SELECT event_name, COUNT(*) as cnt FROM analytics_events " +
            "WHERE timestamp >= :since GROUP BY event_name ORDER BY cnt DESC")
    suspend fun getEventCountsSince(since: Long): List<EventCount>

    /**
     * 特定イベントの総数。
     */
    @Query("SELECT COUNT(*) FROM analytics_events WHERE event_name = :name")
    suspend fun countByName(name: String): Int

    /**
     * 特定イベントの指定タイムスタンプ以降の件数。
     */
    @Query("SELECT COUNT(*) FROM analytics_events " +
            "WHERE event_name = :name AND timestamp >= :since")
    suspend fun countByNameSince(name: String, since: Long): Int

    /**
     * 最初のイベントのタイムスタンプを取得（イベントが無ければ null）。
     */
    @Query("SELECT MIN(timestamp) FROM analytics_events")
    suspend fun getFirstEventTimestamp(): Long?

    /**
     * 全件削除。
     */
    @Query("DELETE FROM analytics_events")
    suspend fun clearAll()

    /**
     * 全イベントを直近順（タイムスタンプ降順）で取得。
     */
    @Query("SELECT * FROM analytics_events ORDER BY timestamp DESC")
    fun getAllEvents(): Flow<List<AnalyticsEventEntity>>
}
