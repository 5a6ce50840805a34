package com.soldarix.app.data.local.dao

/**
 * イベント名ごとの集計結果。
 */
data class EventCount(
    val event_name: String,
    val cnt: Int
)
