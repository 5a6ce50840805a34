/*
 * Declares vet authentication: emailing a magic link, resolving the session and its user, logging
 * out, and observing auth state as a flow.
 */
package com.soldarix.app.domain.repository

import com.soldarix.app.domain.model.AuthState
import com.soldarix.app.domain.model.VetUser
import io.github.jan.supabase.exceptions.RestException
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    suspend fun sendMagicLink(email: String)
    suspend fun verifySession(): VetUser?
    @Throws(RestException::class)
    suspend fun logout()
    suspend fun getSession(): String?
    fun getAuthState(): Flow<AuthState>
}
