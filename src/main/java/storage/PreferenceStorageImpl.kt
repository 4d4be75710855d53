package storage

import prefs.PreferenceStore

/**
 * A part of the app's preferences whose keys all start with the prefix.
 */
class PreferenceStorageImpl(val store: PreferenceStore, val prefix: String)
