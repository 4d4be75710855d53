/*
 * Ad unit base that carries an expiry in seconds; the default constant is 3000 seconds, fifty
 * minutes.
 */
package ads

import adunit.AdUnit

abstract class ExpiringAd(adUnitId: String, val expireSeconds: Int) : AdUnit(adUnitId) {
    companion object {
        const val DEFAULT_EXPIRE_SECONDS = 60 * 50
    }
}
