/*
 * Creates a new PreferenceStore for each instance; AppOpenAdManager holds one instance.
 */
package app.toast

import prefs.PreferenceStore

internal class AppOpenDependencies {
    val adEventStore = PreferenceStore()

    companion object
}
