// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no
// registry here serves. It keeps the custom keys and log lines in memory; nothing is sent.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics internal constructor() {
    var collectionEnabled = true
        private set

    val customKeys = LinkedHashMap<String, String>()

    val logLines = ArrayList<String>()

    val recorded = ArrayList<Throwable>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun log(message: String) {
        logLines.add(message)
    }

    /**
     * Only kept in this list; the SDK would send it as a non-fatal report.
     */
    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
    }

    internal companion object {
        val instance = FirebaseCrashlytics()
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.instance

/**
 * Collects custom keys to set together.
 */
class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)
}

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder(this).init()
}
