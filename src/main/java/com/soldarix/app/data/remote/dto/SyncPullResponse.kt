/*
 * Wraps pulled sync records; absent records decode as an empty list.
 */
package com.soldarix.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SyncPullResponse(
    val records: List<SyncRecordDto> = emptyList()
)
