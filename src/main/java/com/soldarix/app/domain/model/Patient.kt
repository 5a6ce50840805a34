/*
 * Links one owner's contact details to one dog; id defaults to 0.
 */
package com.soldarix.app.domain.model

data class Patient(
    val id: Long = 0,
    val ownerName: String,
    val phone: String,
    val ownerEmail: String = "",
    val dogName: String,
    val dogBreed: String = "",
    val dogSex: String = "",
    val notes: String = "",
)
