/*
 * Shows a fixed list of title and summary items. Each row is inflated from item_purchase_feature
 * and filled through its generated view binding.
 */
package purchaseui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.ItemPurchaseFeatureBinding

/**
 * The rows of the remove-ads screen (item_purchase_feature).
 */
class ProductAdapter(private val items: List<ProductItem>) : RecyclerView.Adapter<ProductAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binding once per holder keeps the view lookups out of onBindViewHolder.
         */
        val binding = ItemPurchaseFeatureBinding.bind(view)
    }

    override fun getItemCount() = items.size

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; the parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_feature, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.title.text = items[position].title
        holder.binding.summary.text = items[position].summary
    }
}
