/*
 * Removes spaces and underscores by splitting before each uppercase letter, space or underscore,
 * dropping blank pieces, trimming those characters and joining the rest. format never reads cache.
 */
package app.list

object TextFormatter {

    val cache = LinkedHashMap<Any, Any>()

    fun format(text: String): String {
        // Example: "my_var Name" splits into "my", "_var", " ", "Name"; the blank piece is dropped
        // and the rest join as "myvarName".
        return text
            .split(Regex("(?=[\\p{Lu} _])"))
            .filterNot {
                it.isBlank()
            }
            .map {
                it.trim { it == ' ' || it == '_' }
            }
            .joinToString(separator = "") { it }
    }
}
