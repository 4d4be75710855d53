package app.debug.menu

/**
 * The hidden debug menu's switches. It stays off until unlocked with its code.
 */
object DebugMenu {
    @JvmField
    var isUnlocked = false

    @JvmField
    var eventsToastPref = false

    @JvmStatic
    fun isEnabled() = isUnlocked

    @JvmStatic
    fun isEnabled2() = isUnlocked
}
