/*
 * Provides a RecyclerView with no horizontal scroll bar, styled by recyclerViewStyle unless told
 * otherwise. It installs a non-null adapter at once but clears the adapter only after a posted
 * delay.
 */
package com.zenrolio.foundation.android.userinteraction.preference

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.calculator.ai.scientific.photo.maths.solver.free.R

@SuppressLint("Instantiatable")
internal class PreferencesRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        isHorizontalScrollBarEnabled = false
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        if (adapter != null) {
            super.setAdapter(adapter)
        } else {
            // Clearing the adapter is deferred by 300 ms
            postDelayed({
                // Calls RecyclerView's own setAdapter, so the null goes straight through without
                // being posted again.
                super.setAdapter(null)
            }, 300)
        }
    }
}
