/*
 * Holds a vet account's identity; only id and email lack defaults.
 */
package com.soldarix.app.domain.model

data class VetUser(
    val id: String,
    val email: String,
    val displayName: String = "",
    val clinicName: String = "",
    val phone: String = ""
)
