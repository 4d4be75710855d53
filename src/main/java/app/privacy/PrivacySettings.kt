package app.privacy

/**
 * The user's privacy choices for ads.
 */
object PrivacySettings {
    /** No consent is obtained: the consent flow (app/consent/ConsentFlow.kt) is not in the build yet. */
    fun canRequestAds(): Boolean = false
}
