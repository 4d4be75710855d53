/*
 * Supplies image views for the win-back carousel from a list of drawable resource ids, repeating
 * the list endlessly. The item count is Int.MAX_VALUE and binding wraps the position with modulo,
 * so scrolling never runs out of items. An empty list makes that modulo divide by zero.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.recyclerview.widget.RecyclerView
import com.calculator.ai.scientific.photo.maths.solver.free.R
import util.ConfigFormatter

internal class CarouselAdapter(
    private val carousel: WinBackFeaturesCarousel,
    val items: List<Int>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ImageView(carousel.context)
            .apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                alpha = ResourcesCompat.getFloat(context.resources, R.dimen.item_feature_image_alpha)
                adjustViewBounds = true
            }
            .also { imageView ->
                val margin = ConfigFormatter.applyDimension(1, 8) // consider using dimen values
                // The view was just given fresh RecyclerView.LayoutParams with no margins, so this
                // sum is 0 and the vertical margins end up 0.
                val verticalMargin = imageView.marginTop + imageView.marginBottom

                (imageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = margin
                    topMargin = verticalMargin
                    rightMargin = margin
                    bottomMargin = verticalMargin
                    // Reassigning the params makes the view pick up the changed margins.
                    imageView.layoutParams = this
                }
            }
            .let { WinBackFeaturesCarousel.FeatureViewHolder(it) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always returns a FeatureViewHolder, so this cast holds.
        val viewHolder = holder as WinBackFeaturesCarousel.FeatureViewHolder
        // For example, with 3 items, position 7 shows items[1].
        val drawable = items[position % items.size]
        viewHolder.imageView.setImageResource(drawable)
    }
}
