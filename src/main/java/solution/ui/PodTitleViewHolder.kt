/*
 * Title row holder; PodAdapter writes the pod title into its binding's title view.
 */
package solution.ui

import com.zenrolio.aicalc.ixvonia.databinding.ItemPodTitleBinding

internal class PodTitleViewHolder(
    val binding: ItemPodTitleBinding,
) : BaseViewHolder(binding.root)
