/*
 * Serializable record of id, type and data; every field has a default, so absent keys still
 * decode.
 */
package com.soldarix.app.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SyncRecordDto(
    val id: Long = 0,
    val type: String = "",
    val data: String = "",
)
