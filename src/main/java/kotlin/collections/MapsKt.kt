/*
 * Wraps standard map calls: a uses getValue, which throws NoSuchElementException for a missing
 * key; b copies; c sorts by KeyComparator.
 */
package kotlin.collections

import ordering.KeyComparator
import java.util.LinkedHashMap
import java.util.SortedMap

fun <K : Comparable<*>, V> a(map: Map<K, V>, key: K): V = map.getValue(key)

fun <K, V> b(map: LinkedHashMap<K, V>): Map<K, V> = map.toMap()

@Suppress("UNCHECKED_CAST")
fun <K, V> c(map: LinkedHashMap<K, V>, comparator: KeyComparator): SortedMap<K, V> =
    map.toSortedMap(comparator as Comparator<in K>)
