/*
 * Returns the first Row entry with a matching id, and throws NoSuchElementException when no entry
 * matches.
 */
package app.calc.state

object DecimalModeLookup {
    fun fromId(id: Int): Row = Row.entries.first { it.id == id }
}
