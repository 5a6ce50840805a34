package com.soldarix.app.domain.usecase.auth

import com.soldarix.app.domain.model.VetUser
import com.soldarix.app.domain.repository.AuthRepository
import javax.inject.Inject

/** Verifies the session and returns the current vet. */
class VerifySessionUseCase @Inject constructor(private val authRepository: AuthRepository) {
    /**
     * Wraps verifySession so the UI layer depends only on this use case.
     */
    suspend operator fun invoke(): VetUser? = authRepository.verifySession()
}
