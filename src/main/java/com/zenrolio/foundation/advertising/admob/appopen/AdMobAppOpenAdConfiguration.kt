/*
 * Holds an app open ad unit id and a frequency cap (60 seconds by default), and builds
 * AdMobAppOpenAdUnit presenters that read the id from it.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import app.toast.ActivityPresenter
import app.toast.AdFrequencyConfig

open class AdMobAppOpenAdConfiguration @JvmOverloads constructor(
    private val adUnitId: String,
    frequencyCapSeconds: Int = 60
) : AdFrequencyConfig(frequencyCapSeconds) {

    open fun createAdUnit(): ActivityPresenter {
        return object : AdMobAppOpenAdUnit() {
            override val adUnitId: String
                get() = this@AdMobAppOpenAdConfiguration.adUnitId
        }
    }
}
