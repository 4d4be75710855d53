/*
 * Tags each ad consent update with one of three causes.
 */
package app.gdpr

/** Why the ad consent state changed. */
enum class ConsentUpdateReason {
    CONSENT_GRANTED,
    NOT_REQUIRED,
    ALREADY_OBTAINED
}
