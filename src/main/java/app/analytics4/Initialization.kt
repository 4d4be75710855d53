/*
 * Lives only as long as the process; lazy builds the store once, on first access, under lazy's
 * default lock.
 */
package app.analytics4

import prefs.PreferenceStore

/**
 * Process-wide start state: whether the once-per-process setup ran, and the store of the session
 * flags.
 */
object Initialization {
    @JvmField
    var initialized = false

    val preferenceStore: PreferenceStore by lazy { PreferenceStore() }
}
