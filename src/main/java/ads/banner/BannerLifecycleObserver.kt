/*
 * Relays pause and resume to the view's banner ad; a pause also marks startup as logged,
 * suppressing any later startup event.
 */
package ads.banner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BannerLifecycleObserver(private val owner: BannerAdView) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        this.owner.bannerAdView?.pause()

        BannerAdView.startupLogged = true
    }

    override fun onResume(owner: LifecycleOwner) {
        this.owner.bannerAdView?.resume()
    }
}
