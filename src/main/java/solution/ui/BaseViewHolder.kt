/*
 * Sealed parent that lets PodAdapter branch over its holder types in onBindViewHolder.
 */
package solution.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal sealed class BaseViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view)
