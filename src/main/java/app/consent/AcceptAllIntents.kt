/*
 * An intent filter whose accepts check returns true for every intent, with no conditions.
 */
package app.consent

import android.content.Intent
import app.core.IntentWhitelistFilter

class AcceptAllIntents : IntentWhitelistFilter {
    override fun accepts(intent: Intent): Boolean = true
}
