/*
 * Builds the type list once at construction from a TypeTableProto. getType then indexes into it,
 * throwing for an out-of-range index.
 */
package metadata.proto

import protos.Request
import protos.TypeTableProto

class TypeTable(typeTable: TypeTableProto) {
    val types: List<Request> = when (typeTable.hasFirstNonfinalTypeIndex()) {
        false -> typeTable.typeList

        // Every type from the stored index onward is rebuilt as nullable
        true -> {
            val firstNonFinalTypeIndex = typeTable.firstNonfinalTypeIndex
            val originalList = typeTable.typeList

            // With firstNonfinalTypeIndex 2 and four types, entries 0 and 1 are kept as is, while
            // 2 and 3 are new copies with nullable set.
            originalList.mapIndexed { i, type ->
                if (i >= firstNonFinalTypeIndex) type.toBuilder().setNullable(true).build() else type
            }
        }
    }

    fun getType(index: Int): Request = types[index]
}
