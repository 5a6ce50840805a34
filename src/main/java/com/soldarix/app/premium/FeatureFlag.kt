package com.soldarix.app.premium

/**
 * Feature flags gated by license type.
 */
enum class FeatureFlag {
    /**
     * Each flag's tier is decided in PremiumGate.isEnabled; the exhaustive when there forces new
     * flags to be handled.
     */
    UNLIMITED_PATIENTS,
    MULTI_DEVICE_SYNC,
    BULK_SEND,
    PDF_EXPORT,
    CUSTOM_SERVICE_TYPES,
    REMINDER_HISTORY,
    MULTI_STAFF,
    API_ACCESS
}
