/*
 * Two listeners a scrolling section accepts; each parameter also accepts null.
 */
package vb

import app.ui.adapters.LambdaAction

/**
 * A scrolling content section that reports where its title sits once laid out, and may be
 * dismissed.
 */
interface ScrollReadyCallbacks {
    fun setOnTitleScrollPositionReady(listener: ((Int) -> Unit)?)

    fun setDismissListener(listener: LambdaAction?)
}
