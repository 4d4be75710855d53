/*
 * The stored values are 1 and 2; neither choice uses 0.
 */
package app.rating

/**
 * The way the user left the rating screen, stored under RATING_USER_CHOICE.
 */
enum class RatingChoice(val value: Int) {
    RATE_APP(1),
    FEEDBACK(2),
}
