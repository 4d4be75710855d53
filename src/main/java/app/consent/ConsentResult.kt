/*
 * Seven outcomes; BaseHostActivity forwards one only when ConsentUpdateReason has a constant of
 * the same name.
 */
package app.consent

/**
 * How a consent request ended, as passed to ConsentResultListener.
 */
enum class ConsentResult {
    FAILED_TO_SHOW,
    CONSENT_GRANTED,
    CONSENT_DENIED,
    ALREADY_OBTAINED,
    NOT_REQUIRED,
    FAILED_TO_LOAD,
    TIMEOUT
}
