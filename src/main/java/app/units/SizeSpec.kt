/*
 * A plain integer width and height holder, with an of factory.
 */
package app.units

/** A width and height pair. */
class SizeSpec(val width: Int, val height: Int) {
    companion object {
        fun of(width: Int, height: Int) = SizeSpec(width, height)
    }
}
