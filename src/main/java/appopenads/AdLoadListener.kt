/*
 * Callbacks for loading an app open ad, which hand over an ActivityPresenter on success.
 */
package appopenads

import app.toast.ActivityPresenter

/** Told when an app open ad unit has loaded its ad or failed to. */
interface AdLoadListener {
    fun onAdLoaded(adUnit: ActivityPresenter)

    fun onAdFailedToLoad()
}
