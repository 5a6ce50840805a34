/*
 * Implements AuthRepository as a thin pass-through in which every call goes straight to
 * SupabaseAuthDataSource, so sign-in state, magic-link sending, session checks and logout behave
 * exactly as that data source does.
 */
package com.soldarix.app.data.repository

import com.soldarix.app.data.remote.SupabaseAuthDataSource
import com.soldarix.app.domain.model.AuthState
import com.soldarix.app.domain.model.VetUser
import com.soldarix.app.domain.repository.AuthRepository
import io.github.jan.supabase.exceptions.RestException
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val authDataSource: SupabaseAuthDataSource,
) : AuthRepository {

    override fun getAuthState(): Flow<AuthState> = authDataSource.getAuthState()

    override suspend fun sendMagicLink(email: String) = authDataSource.sendMagicLink(email)

    override suspend fun verifySession(): VetUser? = authDataSource.verifySession()

    @Throws(RestException::class)
    override suspend fun logout() = authDataSource.logout()

    /**
     * Returns only the data source's access token string, not a session object, and passes a null
     * through unchanged.
     */
    override suspend fun getSession(): String? = authDataSource.getAccessToken()
}
