package com.soldarix.app.presentation.screen.dashboard

// Límits del nivell gratuït.
private const val FREE_TIER_MESSAGE_LIMIT = 30
/**
 * Equals the patientLimit default in DashboardUiState.Success; change both together.
 */
private const val FREE_TIER_PATIENT_LIMIT = 50
