/*
 * Wraps Supabase authentication for the app: it maps the live session status to AuthState, starts
 * passwordless email sign-in, reads the current user and access token, and signs out. getAuthState
 * and verifySession build VetUser the same way, from the user id, the email and the display_name
 * and clinic_name metadata.
 */
package com.soldarix.app.data.remote

import com.soldarix.app.domain.model.AuthState
import com.soldarix.app.domain.model.VetUser
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import javax.inject.Inject

class SupabaseAuthDataSource @Inject constructor(
    private val supabase: SupabaseClient
) {
    /**
     * Any status other than Authenticated or NotAuthenticated is reported as Loading.
     */
    fun getAuthState(): Flow<AuthState> =
        supabase.auth.sessionStatus.map { status ->
            when (status) {
                is SessionStatus.Authenticated -> {
                    // A missing user or metadata value becomes an empty string rather than an
                    // error.
                    val user = status.session.user
                    AuthState.LoggedIn(
                        VetUser(
                            id = user?.id ?: "",
                            email = user?.email ?: "",
                            displayName = user?.userMetadata?.get("display_name")?.jsonPrimitive?.contentOrNull ?: "",
                            clinicName = user?.userMetadata?.get("clinic_name")?.jsonPrimitive?.contentOrNull ?: ""
                        )
                    )
                }
                is SessionStatus.NotAuthenticated -> AuthState.LoggedOut
                else -> AuthState.Loading
            }
        }

    suspend fun sendMagicLink(email: String) {
        supabase.auth.signInWith(OTP, redirectUrl = "soldarix://auth-callback") {
            this.email = email
            createUser = true
        }
    }

    suspend fun verifySession(): VetUser? {
        // Waits for the stored session to finish loading, so an existing login is not reported as
        // null at startup.
        supabase.auth.awaitInitialization()
        val session = supabase.auth.currentSessionOrNull() ?: return null
        val user = session.user ?: return null
        return VetUser(
            id = user.id,
            email = user.email ?: "",
            displayName = user.userMetadata?.get("display_name")?.jsonPrimitive?.contentOrNull ?: "",
            clinicName = user.userMetadata?.get("clinic_name")?.jsonPrimitive?.contentOrNull ?: ""
        )
    }

    suspend fun getAccessToken(): String? = supabase.auth.currentAccessTokenOrNull()

    suspend fun logout() {
        supabase.auth.signOut()
    }
}
