/*
 * Exposes an enum's constant array as a read-only, serializable list. Its lookups expect each
 * constant to sit at the index of its ordinal.
 */
package enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<out E>) :
        AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Compares by identity at the element's ordinal instead of scanning the array, e.g. ordinal 2
     * matches only if entries[2] is that very constant.
     */
    override fun contains(element: E) = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant sits in a single slot, so its last index is the same as its first.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

}
