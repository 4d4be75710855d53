/*
 * Subpod row holder that carries the tint color and the content width PodAdapter fits plots into.
 */
package solution.ui

import android.content.res.Resources
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.ixvonia.databinding.ItemSubpodBinding

internal class SubPodViewHolder(
    val binding: ItemSubpodBinding,
    val color: Int,
) : BaseViewHolder(binding.root) {

    val contentWidth: Int

    init {
        fun Resources.contentMargins(): Int {
            // Screen width minus the margin on both sides; for example, 1080 minus 2×48 gives 984.
            return displayMetrics.widthPixels - getDimensionPixelSize(R.dimen.solution_item_content_margin) * 2
        }
        val resources = itemView.resources
        contentWidth = resources.contentMargins()
    }

    companion object {

        val plotTypes = setOf("RootPlot", "Plot", "RootsInTheComplexPlane")
    }
}
