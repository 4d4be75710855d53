/*
 * A three-argument callback whose behavior depends on kind. Kind 0 sets a view's bottom padding
 * from its window insets. Every other kind forwards the payload and arguments to nj.b_2 and
 * returns its result.
 */
package app.home

import android.view.View
import androidx.core.view.WindowInsetsCompat

class PaddingFunction(val payload: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            return when (kind) {
                0 -> {
                    val state = payload as purchase.PurchaseState
                    val view = p1 as View
                    val insets = p2 as WindowInsetsCompat
                    val bottom = insets.getInsets(519).bottom
                    // This is an identity check: a bottom inset of 48 gives padding 48, unless the
                    // state is PRO, which gives 0.
                    val pads = if (state === purchase.PurchaseState.PRO) 0 else bottom
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, pads)
                    Unit
                }
                else -> {
                    val lock = payload as nj.c_2
                    val select = p1 as tj.g_2
                    nj.b_2(p3, lock, select)
                }
            }
        }
    }
