package app.registry

import java.util.LinkedHashMap

/**
 * Extra values, keyed by [UndoableState], that can be used to create an object.
 */
abstract class CreationExtras internal constructor() {
    val map: LinkedHashMap<UndoableState<*>, Any?> = LinkedHashMap()

    /**
     * Only the map contents count, so two extras with the same entries are equal whatever their
     * subclass.
     */
    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && map == other.map
    }

    final override fun hashCode(): Int {
        return map.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$map)"
    }

    companion object
}
