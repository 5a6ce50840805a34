/*
 * Defines a row of the patients table; only invite_sent_at has a renamed column, and both
 * timestamps default to the clock at construction.
 */
package com.soldarix.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "patients")
data class PatientEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val ownerName: String,
    val phone: String,
    val ownerEmail: String = "",
    val dogName: String,
    val dogBreed: String = "",
    val dogSex: String = "",
    val notes: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "invite_sent_at")
    val inviteSentAt: Long? = null
)
