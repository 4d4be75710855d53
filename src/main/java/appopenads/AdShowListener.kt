/*
 * Callbacks for the shown, failed, dismissed and clicked outcomes of a full screen ad.
 */
package appopenads

/** Told what becomes of a full screen ad once it is asked to show. */
interface AdShowListener {
    fun onAdShown()

    fun onAdShowFailed()

    fun onAdDismissed()

    fun onAdClicked()
}
