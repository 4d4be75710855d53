/*
 * Compares each incoming version array with the one kept in a shared ref, then stores the new
 * array there. Changed table names are forwarded to an upstream collector.
 */
package app.invalidation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Emits the names of the tables whose version changed since the previous emission.
internal class InvalidatedTablesFlow(
    private val tableVersions: Ref.ObjectRef<IntArray?>,
    private val upstream: FlowCollector<Set<String>>,
    private val tableNames: Array<out String>,
    private val tableIndexes: IntArray,
) : FlowCollector<IntArray> {
    override suspend fun emit(value: IntArray) {
        collectChanges(value)
    }

    suspend fun collectChanges(newVersions: IntArray) {
        val tables = tableVersions.element
        if (tables == null) {
            // With no earlier versions, every watched table counts as changed, so the first call
            // emits the full set.
            upstream.emit(tableNames.toSet())
        } else {
            val invalidatedTables = buildList {
                for ((position, tid) in tableNames.withIndex()) {
                    // tableIndexes maps a name's position to its slot in both arrays. For example,
                    // name 0 with index 3 compares slot 3 of the old and new arrays.
                    val version = checkNotNull(tableVersions.element)[tableIndexes[position]]
                    if (version != newVersions[tableIndexes[position]]) {
                        add(tid)
                    }
                }
            }
            if (invalidatedTables.isNotEmpty()) {
                upstream.emit(invalidatedTables.toSet())
            }
        }
        // Stored even when nothing was emitted, so the next call compares against this array.
        tableVersions.element = newVersions
    }
}
