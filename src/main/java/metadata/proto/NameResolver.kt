/*
 * Resolves string indices straight from the StringTable. Qualified-name indices go through a walk
 * of parent records in the Response, stopping at parent index -1. The walk prepends each name, so
 * segments end up root first. Package segments are joined with "/" and class segments with ".".
 * For example, packages a and b above class C with nested D give a/b/C.D.
 */
package metadata.proto

import common.NameParts
import protos.RecordKind
import protos.Response
import protos.StringTable
import java.util.LinkedList

class NameResolver(val strings: StringTable, val qualifiedNames: Response) : NameProvider {
    override fun getString(index: Int): String =
        strings.getString(index)

    override fun getQualifiedName(index: Int): String {
        val parts = splitQualifiedName(index)
        val packages = parts.packageSegments
        val className = parts.classNames.joinToString(".")
        return if (packages.isEmpty()) className else packages.joinToString(separator = "/") + "/" + className
    }

    /**
     * True when any record on the walk is LOCAL.
     */
    override fun isLocal(index: Int): Boolean = splitQualifiedName(index).isLocal

    private fun splitQualifiedName(index: Int): NameParts {
        var index = index
        val packages = LinkedList<String>()
        val classNames = LinkedList<String>()
        var isLocal = false
        while (index != -1) {
            val proto = qualifiedNames.getRecord(index)
            val string = strings.getString(proto.shortNameIndex)
            // A record without a kind throws here, and kinds other than the three below add
            // nothing.
            when (proto.kind!!) {
                RecordKind.LOCAL -> {
                    classNames.addFirst(string)
                    isLocal = true
                }

                RecordKind.PACKAGE -> packages.addFirst(string)
                RecordKind.CLASS -> classNames.addFirst(string)
                else -> {}
            }
            index = proto.parentIndex
        }
        return NameParts(packages, classNames, isLocal)
    }
}
