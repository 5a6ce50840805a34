package com.soldarix.app.domain.repository

/**
 * Sends invitations to pet owners on behalf of a vet.
 */
interface InviteRepository {
    /** Sends an invitation with the given owner, doctor, clinic and pet details. */
    suspend fun sendInvite(
        ownerEmail: String,
        doctorName: String,
        clinicName: String,
        petName: String,
    )
}
