/*
 * Delegates logout to the repository, and any RestException it throws reaches the caller, declared
 * with @Throws for Java callers.
 */
package com.soldarix.app.domain.usecase.auth

import com.soldarix.app.domain.repository.AuthRepository
import io.github.jan.supabase.exceptions.RestException
import javax.inject.Inject

class LogoutUseCase @Inject constructor(private val authRepository: AuthRepository) {
    @Throws(RestException::class)
    suspend operator fun invoke() = authRepository.logout()
}
