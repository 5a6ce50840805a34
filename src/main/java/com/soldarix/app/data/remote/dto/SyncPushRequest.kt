/*
 * Serializable batch of sync records, defaulting to an empty list.
 */
package com.soldarix.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SyncPushRequest(
    val records: List<SyncRecordDto> = emptyList()
)
