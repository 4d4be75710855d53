/*
 * Keeps shared startup state in a singleton: a queue of provider initializers, each paired with a
 * background flag, a pending queue, a set of namespaces and a list of consent listeners. register
 * and addInitializer append to the queue. addListener wraps a lambda as a configurator that
 * configureAll invokes. timeRangeLabel buckets a duration for the AdsInitialize event.
 */
package ads.initialization

import android.app.Activity
import events.EventLogger
import java.util.HashSet
import java.util.LinkedList
import logging.LogLevel
import logging.LoggerFactory

object ProviderRegistry {

    val logger = LoggerFactory.getLogger(
        "ProviderRegistry",
        LogLevel.Info
    )

    var initialized = false

    val namespaces = HashSet<String>()

    private val configurators = mutableListOf<ProviderConfigurator>()

    var initializers = LinkedList<Pair<ProviderInitializer, Boolean>>()
    /**
     * initializeProviders copies this list and replaces it with a new empty one.
     */
    var pendingProviders = LinkedList<Pair<ProviderInitializer, Boolean>>()

    fun addInitializer(runInBackground: Boolean, initializer: ProviderInitializer) {
        initializers.add(Pair(initializer, runInBackground))
    }

    /**
     * A network registered by its startup initializer: its configurator runs on the main thread
     * when the providers are initialized.
     */
    fun register(hasConsent: Boolean, configurator: ProviderConfigurator) {
        addInitializer(false, object : ProviderInitializer {
            override suspend fun invoke(logger: EventLogger, activity: Activity) = configurator.initialize(activity)
        })
    }

    /** Runs the listener on every consent update (configureAll). */
    fun addListener(listener: () -> Unit) {
        configurators.add(object : ProviderConfigurator {
            override fun applyGdprConsent() = listener()
        })
    }

    /**
     * Duplicates collapse because the backing store is a HashSet.
     */
    fun addNamespaces(vararg namespaces: String) {
        for (namespace in namespaces) {
            this.namespaces.add(namespace)
        }
    }

    /**
     * Listeners run in the order they were added, on the caller's thread.
     */
    fun configureAll() {
        for (configurator in configurators) {
            configurator.applyGdprConsent()
        }
    }

    /**
     * Each bucket includes its lower bound and excludes its upper one, so exactly 100 yields
     * "100-200ms" and 5000 yields ">5s".
     */
    fun timeRangeLabel(time: Long): String {
        return when {
            time < 50 -> "<50ms"
            time < 100 -> "50-100ms"
            time < 200 -> "100-200ms"
            time < 350 -> "200-350ms"
            time < 500 -> "350-500ms"
            time < 750 -> "500-750ms"
            time < 1500 -> "1-1.5s"
            time < 2000 -> "1.5-2s"
            time < 3000 -> "2-3s"
            time < 5000 -> "3-5s"
            else -> ">5s"
        }
    }
}
