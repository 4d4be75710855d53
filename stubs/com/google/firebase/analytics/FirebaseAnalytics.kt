// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// here serves. It keeps the user properties and events in memory; nothing is sent anywhere.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics internal constructor() {
    var collectionEnabled = true
        private set

    val userProperties = LinkedHashMap<String, String?>()

    val events = ArrayList<Pair<String, Bundle?>>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    /**
     * Does nothing here; the SDK uses it to end idle sessions.
     */
    fun setSessionTimeoutDuration(milliseconds: Long) = Unit

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) {
            events.add(name to params)
        }
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
