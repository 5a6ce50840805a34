/*
 * Describes a release: newest and minimum versions, download link, notes, criticality.
 */
package com.soldarix.app.domain.model

data class AppVersion(
    val latestVersion: String,
    val minVersion: String,
    val downloadUrl: String,
    val changelog: String = "",
    val isCritical: Boolean = false,
)
