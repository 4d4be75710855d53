/*
 * Keeps one process-wide ServiceLocator in a static field. get() and getInstance() both read it
 * with !!, so they throw NullPointerException until something assigns current.
 */
package services

import events.EventLogger

/**
 * The process-wide services of the platform: the app's logger. The application sets the one
 * instance while it is constructed.
 */
open class ServiceLocator {
    var logger: EventLogger? = null

    companion object {
        @JvmField
        var current: ServiceLocator? = null

        @JvmStatic
        fun get(): ServiceLocator = current!!

        @JvmStatic
        fun getInstance(): ServiceLocator = get()
    }
}
