/*
 * Models sign-in status as one of three states; only LoggedIn carries a user.
 */
package com.soldarix.app.domain.model

sealed interface AuthState {
    data object Loading : AuthState
    data object LoggedOut : AuthState
    data class LoggedIn(val user: VetUser) : AuthState
}
