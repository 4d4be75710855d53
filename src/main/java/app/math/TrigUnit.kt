/*
 * Maps the stored ids 0 and 1 to degrees and radians.
 */
package app.math

/**
 * Angle unit of the trigonometric functions; id is what the persisted state stores (0 when
 * nothing was stored).
 */
enum class TrigUnit(val id: Int) {
    DEGREES(0),
    RADIANS(1),
}
