/*
 * Updates AppOpenAdManager's shared static fields as the ad's show callbacks arrive.
 */
package dialog

import app.toast.AppOpenAdManager
import appopenads.AdShowListener

/**
 * Follows an app open ad shown from the debug menu: once it is gone (dismissed or failed to
 * show) the manager is free for the next one, which must be loaded anew.
 */
class AppOpenDismissListener : AdShowListener {
    override fun onAdShown() {
        AppOpenAdManager.wasAdShown = true
    }

    override fun onAdShowFailed() {
        // Failure clears the same two fields as dismissal, so both paths leave the manager in one
        // state.
        AppOpenAdManager.appOpenAd = null
        AppOpenAdManager.isShowingAd = false
    }

    override fun onAdDismissed() {
        AppOpenAdManager.appOpenAd = null
        AppOpenAdManager.isShowingAd = false
    }

    /**
     * A click leaves the manager's state as it is.
     */
    override fun onAdClicked() {
    }
}
