/*
 * Each call builds a new RatingConfig around a store intent for the app's own package name, passes
 * an empty list, and applies the rating theme style.
 */
package app.promo

import android.content.Context
import billing.GooglePlayStoreIntent
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig

internal class RatingConfigProvider(
    private val context: Context
) : RatingConfigSource {
    override fun createRatingConfig(): RatingConfig =
        RatingConfig.RatingConfigBuilder(
            GooglePlayStoreIntent.createIntent(
                context,
                context.packageName,
                emptyList()
            )
        ).setStyle(R.style.Theme_AICalculator_Rating).build()
}
