package app.promo

/**
 * Only exposes the given provider as the interaction config source.
 */
class UserInteractionHolder(
    val userInteractionConfigsProvider: RatingConfigSource
) : InteractionConfigsHolder {
    // The rating rules (app/rating/RatingPolicy.kt) are not in the build yet: no prompt is due.
    override fun shouldShowRating(): Boolean = false
}
