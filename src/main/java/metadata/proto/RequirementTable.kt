/*
 * Holds requirement entries. The private constructor means every instance comes from the factory,
 * which returns one shared EMPTY instance whenever the proto's list is empty.
 */
package metadata.proto

import protos.ChildJobNode
import protos.RequirementTableProto

class RequirementTable private constructor(
    val requirements: List<ChildJobNode>
) {

    companion object {
        private val EMPTY: RequirementTable = RequirementTable(listOf())
        fun createFromTable(table: RequirementTableProto): RequirementTable {
            val requirements = table.getRequirementList()
            return if (requirements.isEmpty()) EMPTY else RequirementTable(requirements)
        }
    }
}
