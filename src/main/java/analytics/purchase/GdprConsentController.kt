/*
 * AdsConsentController implements it, reading the requirement from the consent SDK and showing the
 * SDK's form.
 */
package analytics.purchase

/**
 * The user's ad-consent (GDPR) choices: whether the privacy options must be offered in the settings
 * and the form that changes them.
 */
interface GdprConsentController {
    val isPrivacyOptionsRequired: Boolean

    fun showPrivacyOptionsForm()
}
