/*
 * Applies window insets to several screens' views, choosing the behaviour from the kind given at
 * construction and casting owner to the type that kind expects. Kinds 0 to 2 read insets from the
 * second argument and adjust padding on a toolbar, list or root view. Kind 2 also sets a bottom
 * margin on the empty view. Kind 3 ignores insets and passes the first argument, as a Throwable,
 * to a LambdaAction. Any other kind releases a Semaphore. A mismatched owner or argument type
 * fails with ClassCastException.
 */
package app.calculator.dispatch

import android.view.View
import android.view.ViewGroup
import app.ui.adapters.LambdaAction
import com.zenrolio.aicalc.feature.history.ui.widget.HistoryView
import com.zenrolio.aicalc.ixvonia.databinding.FragmentSolutionBinding
import kotlinx.coroutines.sync.Semaphore
import app.history.HistoryFragment
import layout.LazyFactory
import ui.insets.InitialPadding
import transform.FlowTransform
import androidx.core.view.WindowInsetsCompat

class ViewInsetsListener(
    val owner: Any,
    val kind: Int,
) : FlowTransform {

    override fun invoke(p1: View, p2: WindowInsetsCompat, p3: InitialPadding) {
        when (kind) {
            0 -> {
                // (view, insets, initial padding): toolbar takes the top inset, the list the bottom one
                val self = owner as SolutionFragment
                // 519 is the inset type mask
                val reVal = (p2 as WindowInsetsCompat).getInsets(519)
                // The bottom inset becomes 0 when LazyFactory reports that the in-app controller
                // ignores insets. The toolbar still takes the top inset in either case.
                val navBarHeight = if (!LazyFactory.isInsetIgnored(self.inAppController)) reVal.bottom else 0
                // Binding through requireView means this throws if the fragment has no view.
                val toolbar = FragmentSolutionBinding.bind(self.requireView()).toolbar
                val statusBarHeight = reVal.top
                toolbar.setPadding(toolbar.paddingLeft, statusBarHeight, toolbar.paddingRight, toolbar.paddingBottom)
                val recyclerView = FragmentSolutionBinding.bind(self.requireView()).recyclerView
                recyclerView.setPadding(
                    recyclerView.paddingLeft,
                    recyclerView.paddingTop,
                    recyclerView.paddingRight,
                    navBarHeight,
                )
            }
            1 -> {
                // (view, insets, initial padding): toolbar keeps its initial top padding plus the top inset
                val self = owner as HistoryFragment
                val initialPadding = p3 as InitialPadding
                val reVal = (p2 as WindowInsetsCompat).getInsets(519)
                val toolbar = self.requireBinding().toolbar
                // This adds the inset to the initial padding rather than to the current padding,
                // so repeated passes don't stack. For example, an initial top of 8 and an inset
                // top of 24 gives 32 every time.
                val topPadding = initialPadding.top + reVal.top
                toolbar.setPadding(toolbar.paddingLeft, topPadding, toolbar.paddingRight, toolbar.paddingBottom)
            }
            2 -> {
                // (view, insets, initial padding): bottom padding and the empty view's bottom margin follow the bottom inset
                val self = owner as HistoryView
                val view = p1 as View
                val initialPadding = p3 as InitialPadding
                val realBottom = (p2 as WindowInsetsCompat).getInsets(519).bottom
                val navBarHeight = if (LazyFactory.isInsetIgnored(self.inAppController)) {
                    0
                } else {
                    realBottom
                }
                // For example, an initial bottom of 16 and a bottom inset of 48 gives 64. If
                // insets are ignored, the result is 16.
                val bottomInset = initialPadding.bottom + navBarHeight
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
                val emptyView = self.emptyView
                // The margin uses half of the raw bottom inset, even when navBarHeight was zeroed.
                // For example, 48 gives 24.
                val bottomMargin = realBottom / 2
                val leftMargin = (emptyView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                val topMargin = (emptyView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val rightMargin = (emptyView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                // Unlike the safe reads above, this cast throws if the empty view's params aren't
                // MarginLayoutParams.
                val params = emptyView.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = leftMargin
                params.topMargin = topMargin
                params.rightMargin = rightMargin
                params.bottomMargin = bottomMargin
                // Reassigning layoutParams makes the empty view request a layout with the new
                // margin.
                emptyView.layoutParams = params
            }
            3 -> {
                // (error, value, context)
                (owner as LambdaAction).invoke(p1 as Throwable)
            }
            else -> {
                // (error, value, context)
                (owner as Semaphore).release()
            }
        }
        return Unit
    }
}
