/*
 * Takes the activity so an implementation can reach the ad host, as AdsConsentController does.
 */
package app.consent

import android.app.Activity

/**
 * Told by the ad host when ad consent is granted.
 */
interface ConsentController {
    fun onConsentGranted(activity: Activity)
}
