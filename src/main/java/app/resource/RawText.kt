/*
 * Message wrapping literal text, equal to any other RawText holding the same text.
 */
package app.resource

class RawText(val text: String) : Message {

    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        } else if (other !is RawText) {
            return false
        }
        if (text != other.text) {
            return false
        }
        return true
    }

    /**
     * Hashes the text alone, matching equals.
     */
    override fun hashCode() = text.hashCode()

    override fun toString() = "Raw(text=$text)"
}
