/*
 * Gives shared code three build and user switches that it can query without Android types.
 */
package platform

/**
 * Tells whether the running build is a debug build.
 */
interface PreferenceProvider {
    fun isDebug(): Boolean

    /** True when the user opted out of crash reporting. */
    fun isOptedOut(): Boolean

    /** True when the banner shows its debug status overlay. */
    fun shouldShowInHouse(): Boolean
}
