/*
 * Forwards the email unchanged to the repository's magic-link request, with no validation or
 * trimming here.
 */
package com.soldarix.app.domain.usecase.auth

import com.soldarix.app.domain.repository.AuthRepository
import javax.inject.Inject

class SendMagicLinkUseCase @Inject constructor(private val authRepository: AuthRepository) {
    suspend operator fun invoke(email: String) = authRepository.sendMagicLink(email)
}
