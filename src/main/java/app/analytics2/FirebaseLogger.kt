/*
 * Sends app logging to Firebase: exceptions, messages and state keys go to Crashlytics, while
 * events and user properties go to Analytics. Construction applies the given config (collection
 * switches, session timeout and an event filter) and, when crash reporting is on, posts a
 * MemoryStore task to the main thread. It also gives the user a persisted audience group and
 * reports it as the user_group property.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import android.os.Handler

import logging.AbstractLogger
import events.AnalyticsEvent
import app.common.MemoryStore
import logging.LogLevel
import logging.LoggerFactory
import app.threading.MainLooper

import com.zenrolio.foundation.android.ZenrolioExceptionHandler
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics

import prefs.PreferenceStore

class FirebaseLogger @JvmOverloads constructor(
    context: Context,
    config: AnalyticsConfig = AnalyticsConfig.DEFAULT,
) : AbstractLogger() {

    companion object {
        private const val AUDIENCE_GROUP_KEY = "firebase_audience_group"
    }

    private val logger = LoggerFactory.getLogger(
        FirebaseLogger::class.java.simpleName,
        LogLevel.Info
    )

    init {
        val handler = Handler(MainLooper.mainLooper)
        Firebase.analytics.apply {
            setAnalyticsCollectionEnabled(config.analyticsEnabled)
            // Firebase takes the timeout in milliseconds, so the default 300 seconds becomes
            // 300000.
            setSessionTimeoutDuration(config.sessionTimeout.inWholeMilliseconds)
        }
        filters.add(config.eventFilter)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(config.crashlyticsEnabled)
        if (config.crashlyticsEnabled) {
            // Posted to the main looper instead of run inline, so it runs later on the main thread
            // rather than during construction.
            handler.post(
                MemoryStore(2, context, this)
            )
        }
        val preferencesStore = PreferenceStore()
        val group = if (preferencesStore.contains(AUDIENCE_GROUP_KEY)) {
            // contains was checked first, so a value is expected; a stored string that matches no
            // group becomes IN_APP.
            val groupValue: String = preferencesStore.getString(AUDIENCE_GROUP_KEY, null)!!
            AudienceGroups.fromValue(groupValue)
        } else {
            // Picked at random only on first run and saved at once, so the same group is reported
            // on every later launch.
            AudienceGroup.entries.random()
                .also { preferencesStore.putString(AUDIENCE_GROUP_KEY, it.groupId()) }
        }
        Firebase.analytics.setUserProperty("user_group", group.groupId())
    }

    override fun logException(throwable: Throwable) {
        val crashlytics = Firebase.crashlytics
        ZenrolioExceptionHandler.addMessageToStackTrace(throwable)
        crashlytics.recordException(throwable)
    }

    override fun logError(errorId: String, throwable: Throwable) {
        // Set before recording so the report carries this id; the key stays set for later reports
        // until it is overwritten.
        Firebase.crashlytics.setCustomKey("ErrorId", errorId)
        var modified: Throwable = throwable
        val t = throwable
        // Only this exact message is rewritten; every other throwable goes to logException
        // unchanged.
        if (t.message != null &&
            t.message == "Non-personalized ads are not supported"
        ) {
            // Replace frames that come from dynamically loaded Play services modules
            val stackTrace = t.stackTrace
            if (stackTrace.isNotEmpty()) {
                var name = false
                for (index in stackTrace.indices) {
                    val element = stackTrace[index]
                    if (element.fileName != null &&
                        element.fileName.startsWith(":com.google.android.gms.dynamite_")
                    ) {
                        val originalFile = element.fileName
                        // Keeps the file name up to its first '@', so "name@suffix" becomes
                        // "name".
                        val replacement = originalFile.substring(
                            0,
                            originalFile.indexOf('@')
                        )
                        // Only the first matching frame gets the placeholder class and method
                        // names, because name becomes true after it; later matches keep their own
                        // names with the shortened file.
                        stackTrace[index] = StackTraceElement(
                            if (name) element.className else "com.google.dynamite",
                            if (name) element.methodName else "dynamite_method",
                            replacement,
                            element.lineNumber
                        )
                        name = true
                    }
                }
                if (name) {
                    // The new Throwable carries only the message and the rewritten frames, not the
                    // original type or cause.
                    modified = Throwable(t.message).also { it.stackTrace = stackTrace }
                }
            }
        }
        logException(modified)
    }

    override fun logMessage(message: String) {
        Firebase.crashlytics.log(message)
    }

    override fun logState(name: String) {
        Firebase.crashlytics.setCustomKey("Task", name ?: "(null)")
    }

    override fun send(event: AnalyticsEvent) {
        // The event name is trimmed and its spaces become underscores, so " level up " is sent as
        // "level_up".
        Firebase.analytics.logEvent(
            event.name
                .trim()
                .replace(" ".toRegex(), "_"),
            event.parameters.fold(Bundle()) { bundle, parameter ->
                bundle.apply {
                    // Ints widen to Long, Floats to Double and Booleans become 1 or 0; values of
                    // any other type, null included, are left out of the bundle without notice.
                    when (val value = parameter.value) {
                        is Int -> putLong(parameter.name, value.toLong())
                        is Long -> putLong(parameter.name, value)
                        is String -> putString(parameter.name, value)
                        is Boolean -> putInt(parameter.name, if (value) 1 else 0)
                        is Float -> putDouble(parameter.name, value.toDouble())
                        is Double -> putDouble(parameter.name, value)
                    }
                }
            },
        )
    }

    override fun logProperty(key: String, value: String) {
        val analytics = Firebase.analytics
        var propertyValue = value
        // Values over 36 characters are cut to their first 35, so a 40-character value is sent as
        // 35 characters; a value of exactly 36 is sent whole.
        if (propertyValue.length > 36) {
            val sink = logger.sink
            // The warning is logged only when the sink is enabled.
            if (sink.enabled) {
                sink.log("WARN", "Truncated property value: %s", propertyValue)
            }
            propertyValue = propertyValue.substring(0, 35)
        }
        analytics.setUserProperty(key, propertyValue)
    }
}
