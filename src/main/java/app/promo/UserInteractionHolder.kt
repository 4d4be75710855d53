/*
 * Exposes the given rating config source as the holder's configs provider.
 */
package app.promo

class UserInteractionHolder(
    override val userInteractionConfigsProvider: RatingConfigSource
) : InteractionConfigsHolder
