/*
 * Keeps request tallies keyed by permission name, readable one at a time or as a whole map.
 */
package camerapermission

/**
 * Counts how many times each permission was requested.
 */
internal interface RequestCounter {
    fun all(): Map<String, Int>

    fun getCount(permission: String): Int

    fun increment(permission: String)
}
