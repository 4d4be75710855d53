/*
 * Switches off the top edge fade so only the bottom edge can fade, and forwards each scroll
 * position change to one optional callback after the base class has handled it.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A [ScrollView] whose [getTopFadingEdgeStrength] always returns 0.
 * Calls [scrollChanged] when scrolled.
 */
class BottomFadingEdgeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Null means scroll changes are not reported; assigning replaces any earlier listener.
     */
    var scrollChanged: (() -> Unit)? = null

    public override fun getTopFadingEdgeStrength(): Float = 0f

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChanged?.invoke()
    }
}
