/*
 * Implements InviteRepository by passing the owner email, doctor name, clinic name and pet name
 * straight to SupabaseInviteDataSource.sendInvite in that order, returning whatever it returns.
 */
package com.soldarix.app.data.repository

import com.soldarix.app.data.remote.SupabaseInviteDataSource
import com.soldarix.app.domain.repository.InviteRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InviteRepositoryImpl @Inject constructor(
    private val inviteDataSource: SupabaseInviteDataSource,
) : InviteRepository {

    override suspend fun sendInvite(
        ownerEmail: String,
        doctorName: String,
        clinicName: String,
        petName: String,
    ) = inviteDataSource.sendInvite(ownerEmail, doctorName, clinicName, petName)
}
