package com.soldarix.app.domain.usecase.invite

import com.soldarix.app.domain.repository.InviteRepository
import javax.inject.Inject

/**
 * Envía una invitación de vinculación a un dueño de mascota.
 */
class SendClientInviteUseCase @Inject constructor(
    private val inviteRepository: InviteRepository,
) {
    /**
     * @param ownerEmail  Email del dueño a invitar.
     * @param doctorName  Nombre del médico que envía la invitación.
     * @param clinicName  Nombre de la clínica.
     * @param petName     Nombre de la mascota para la que se solicita vinculación.
     */
    suspend operator fun invoke(
        ownerEmail: String,
        doctorName: String,
        clinicName: String,
        petName: String,
    ) {
        // Passes the arguments through unchanged, with no validation here; an empty or malformed
        // email reaches the repository as is, and any failure it throws propagates to the caller.
        inviteRepository.sendInvite(
            ownerEmail = ownerEmail,
            doctorName = doctorName,
            clinicName = clinicName,
            petName    = petName,
        )
    }
}
