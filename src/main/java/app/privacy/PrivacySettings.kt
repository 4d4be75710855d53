package app.privacy

import app.core.App
import com.google.android.ump.UserMessagingPlatform

/**
 * The user's privacy choices for ads.
 */
object PrivacySettings {
    /** Ads may be requested once consent is obtained or not required. */
    fun canRequestAds(): Boolean = UserMessagingPlatform.getConsentInformation(App.getInstance()).canRequestAds()
}
