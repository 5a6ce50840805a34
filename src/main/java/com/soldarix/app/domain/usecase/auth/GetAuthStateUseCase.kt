/*
 * Passes the repository's auth-state flow through unchanged, giving callers one injectable entry
 * point to observe it.
 */
package com.soldarix.app.domain.usecase.auth

import com.soldarix.app.domain.model.AuthState
import com.soldarix.app.domain.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAuthStateUseCase @Inject constructor(private val authRepository: AuthRepository) {
    operator fun invoke(): Flow<AuthState> = authRepository.getAuthState()
}
