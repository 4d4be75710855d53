/*
 * Flattens result pods into RecyclerView rows and binds each row to a matching holder. The pods
 * are sorted once, at construction. Each pod gives a title row and then one row per subpod, and a
 * single attribution row closes the list. getItemViewType returns a layout id, onCreateViewHolder
 * inflates that id and picks the holder, and onBindViewHolder fills the holder from the row at the
 * same position.
 */
package solution.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.camera.ui.ColorTransform
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.api.wolfram.Pod
import com.zenrolio.aicalc.ixvonia.databinding.ItemAttributionWolframBinding
import com.zenrolio.aicalc.ixvonia.databinding.ItemPodTitleBinding
import com.zenrolio.aicalc.ixvonia.databinding.ItemSubpodBinding
import com.squareup.picasso.Picasso

internal class PodAdapter(
    pods: List<Pod>,
    private val onAttributionClickListener: () -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {
    companion object {

        /**
         * Only the size of this list reaches PodOrderComparator here; JvmField exposes it as a
         * static field.
         */
        @JvmField
        val sectionOrder = listOf(
            "Input",
            "Solution",
            "RootPlot",
            "Plot",
        )
    }

    /**
     * Built once in the constructor, so a changed pods list needs a new adapter; sortedWith sorts
     * a copy and leaves the caller's list as it was.
     */
    private val items: List<UndoableState> = run {
        val comparator = PodOrderComparator(sectionOrder.size)
        buildList {
            pods.sortedWith(comparator).forEach { pod ->
                PodTitleItem(pod).let(::add)
                pod.subPods.map { SubPodItem(pod, it) }.let(::addAll)
            }
            AttributionItem.let(::add)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Layout ids double as view types, so onCreateViewHolder can inflate the type directly;
     * because the parent is sealed, this when needs no else branch.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PodTitleItem -> R.layout.item_pod_title
        is SubPodItem -> R.layout.item_subpod
        is AttributionItem -> R.layout.item_attribution_wolfram
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is PodTitleViewHolder -> {
                val item = items[position] as PodTitleItem
                holder.binding.title.setText(item.pod.title)
            }
            is SubPodViewHolder -> {
                val item = items[position] as SubPodItem
                val color = holder.color
                val contentWidth = holder.contentWidth
                val binding = holder.binding
                // Both views are hidden first because holders are recycled; without this, a row
                // could keep the image or text of the subpod it showed before.
                binding.plainText.isVisible = false
                binding.image.isVisible = false
                val image = item.subPod.image
                val text = item.subPod.plainText
                if (image != null) {
                    val isColorInvertable = image.colorInvertable
                    val sourceLink = image.sourceLink
                    binding.image.isVisible = true
                    // Gives the percent by which the image overshoots the content width; for
                    // example, width 1200 against 1000 gives 20.
                    val contentWidthPercent = (image.width - contentWidth).toFloat() / contentWidth * 100
                    val height: Int
                    val width: Int
                    // Plots only slightly wider than the content area are scaled down to fit it
                    if (image.width > contentWidth && contentWidthPercent < 30f && item.pod.id in SubPodViewHolder.plotTypes) {
                        // For a 1200x600 plot at content width 1000, the ratio is 0.833 and the
                        // target becomes 1000x500; a 1400-wide plot (40 percent) keeps its own
                        // size.
                        val ratio = contentWidth.toFloat() / image.width
                        height = (image.height * ratio).toInt()
                        width = (image.width * ratio).toInt()
                        // Reserves the target height in the view before Picasso fills it.
                        binding.image.minimumHeight = height
                    } else {
                        height = image.height
                        width = image.width
                        binding.image.minimumHeight = height
                    }
                    // Loads sourceLink into the image view at the chosen size; onlyScaleDown keeps
                    // Picasso from enlarging sources that are smaller than that size.
                    Picasso
                        .get()
                        .load(sourceLink)
                        .let {
                            // Only images flagged as invertible get ColorTransform with the
                            // holder's surface color.
                            if (isColorInvertable) {
                                it.transform(ColorTransform(color))
                            } else {
                                it
                            }
                        }
                        .resize(width, height)
                        .onlyScaleDown()
                        .into(binding.image)
                } else if (text != null) {
                    // Plain text shows only when the subpod has no image; with neither, the row
                    // stays empty.
                    binding.plainText.isVisible = true
                    binding.plainText.text = text
                }
            }
            is AttributionViewHolder -> {
                val item = items[position] as AttributionItem
                val binding = holder.binding
                binding.attribution.apply {
                    // OR keeps the existing paint flags, so binding the row again leaves the
                    // underline as it is.
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener {
                        // Calls the listener handed to the adapter's constructor.
                        holder.onAttributionClickListener()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself; checkNotNull throws
        // IllegalStateException on a null view.
        val itemView = checkNotNull(layoutInflater.inflate(viewType, parent, false))
        // Each branch must match a layout id from getItemViewType; any other type fails with
        // error.
        return when (viewType) {
            R.layout.item_pod_title -> {
                PodTitleViewHolder(ItemPodTitleBinding.bind(itemView))
            }
            R.layout.item_subpod -> {
                SubPodViewHolder(
                    binding = ItemSubpodBinding.bind(itemView),
                    color = parent.context.getColor(R.color.surface_container),
                )
            }
            R.layout.item_attribution_wolfram -> {
                AttributionViewHolder(
                    binding = ItemAttributionWolframBinding.bind(itemView),
                    onAttributionClickListener = onAttributionClickListener,
                )
            }
            else -> error("Unknown viewType: $viewType")
        }
    }
}
