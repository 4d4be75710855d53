/*
 * Carries evaluate's decision. attempt is -1 unless a numbered tier fired.
 */
package app.rating

data class RatingState(
    val shouldShow: Boolean,
    val attempt: Int
) {
    companion object
}
