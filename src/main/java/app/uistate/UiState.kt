/*
 * Immutable state of five flags and a version string, compared by value.
 */
package app.uistate

data class UiState(
    val soundEffectsEnabled: Boolean,
    val hapticsEnabled: Boolean,
    val keepScreenOn: Boolean,
    val subscriptionBannerVisible: Boolean,
    val privacyVisible: Boolean,
    val version: String
)
