/*
 * Attribution row holder that keeps its binding and the tap callback PodAdapter wires up.
 */
package solution.ui

import com.zenrolio.aicalc.ixvonia.databinding.ItemAttributionWolframBinding

internal class AttributionViewHolder(
    val binding: ItemAttributionWolframBinding,
    val onAttributionClickListener: () -> Unit,
) : BaseViewHolder(binding.root)
