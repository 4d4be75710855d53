/*
 * A frame layout that switches between a spinner, an empty placeholder and a list of history
 * items, according to the state passed to setHistory. The init block builds all three children in
 * code, stacks them in one frame and hides each one until a state arrives. At construction the
 * list is wired once to an adapter, item decorations, an animator, a scroll listener and
 * system-bar insets. Callers drive it by calling setHistory with each new state, and they may
 * assign the three callback properties.
 */
package com.zenrolio.aicalc.feature.history.ui.widget

import app.analytics2.DispatchingFunction
import app.ui.observeAdapterData
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.di.ViewComponentImpl
import app.history.ui.HistoryDecoration
import app.history.ui.HistoryItemSpacing
import app.history.ui.HistoryViewHolderBinding
import app.ui.adapters.ViewHolderBinder
import app.history2.Content
import app.history2.HistoryItem
import app.history2.HistoryState
import app.history2.HistoryStateLoading
import app.history.listeners.ComponentFrameLayout
import historyview.HistoryViewInjector
import app.history.listeners.HistoryViewScrollListener
import app.inapp.InAppController
import androidx.core.view.ViewCompat
import app.list2.GroupedItemDecoration
import app.list2.SlideItemAnimator

class HistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ComponentFrameLayout(context, attrs) {

    /**
     * This is set only in the injection branch below, so in edit mode, or when injected is already
     * true, it stays unset and reading it throws.
     */
    lateinit var inAppController: InAppController
    private val loadingIndicator: CircularProgressIndicator
    private val historyAdapter: HistoryViewHolderBinding
    private val recyclerView: RecyclerView
    val emptyView: View

    init {
        // Injected once, straight from the view component
        if (!isInEditMode && !injected) {
            injected = true
            inAppController = ((generatedComponent() as HistoryViewInjector) as ViewComponentImpl)
                .singletonComponent.inAppControllerProvider.get() as InAppController
        }

        loadingIndicator = CircularProgressIndicator(context).apply {
            // Children are added in the order spinner, empty view, list, so the list is drawn on
            // top within the frame.
            addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            visibility = GONE
            // After addView the view holds the wrap-content params, so the cast reads them back to
            // centre the spinner.
            layoutParams = (layoutParams as LayoutParams).apply {
                gravity = Gravity.CENTER
            }
            isIndeterminate = true
        }

        emptyView = LayoutInflater.from(context)
            .inflate(R.layout.view_empty_view, this, false).apply {
                this@HistoryView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                visibility = GONE
                layoutParams = (layoutParams as LayoutParams).apply {
                    gravity = Gravity.CENTER
                }
            }

        historyAdapter = HistoryViewHolderBinding().apply {
            onBind = ViewHolderBinder(this@HistoryView, 1)
        }

        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this@HistoryView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            visibility = GONE
            adapter = historyAdapter
            adapter?.observeAdapterData(DispatchingFunction(1, this@HistoryView, this))
            itemAnimator = SlideItemAnimator().apply {
                // With change animations off, an item whose content changes is rebound in place
                // instead of cross-fading.
                supportsChangeAnimations = false
            }

            addItemDecoration(HistoryItemSpacing())
            addItemDecoration(HistoryDecoration(context))
            // Decorations run in the order they are added: spacing first, then the history
            // decoration, then dividers coloured from item_history_divider.
            addItemDecoration(GroupedItemDecoration(context.getColor(R.color.item_history_divider)))

            // This lets rows scroll beneath the system bars, while the padding below keeps the
            // first and last rows clear of them.
            clipToPadding = false
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsetsCompat ->
                val statusBarsInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the top and bottom system-bar insets become padding; the left and right
                // insets are not applied.
                view.updatePadding(
                    top = statusBarsInsets.top,
                    bottom = statusBarsInsets.bottom
                )
                windowInsetsCompat
            }

            addOnScrollListener(HistoryViewScrollListener(this@HistoryView))
        }
    }

    fun setHistory(state: HistoryState){
        // Exactly one child shows for each state: Loading shows the spinner, Content with no items
        // shows the empty view, and Content with items shows the list. Any other state hides all
        // three. For example, Content with three items gives spinner GONE, empty view GONE and
        // list VISIBLE.
        loadingIndicator.visibility = if(state is HistoryStateLoading) VISIBLE else GONE
        emptyView.visibility = if (state is Content && state.items.isEmpty()) VISIBLE else GONE
        recyclerView.visibility = if (state is Content && state.items.isNotEmpty()) VISIBLE else GONE

        // Non-Content states submit null to the adapter instead of keeping the last list.
        val historyItems: List<HistoryItem>? = if (state is Content) state.items else null
        historyAdapter.submitList(historyItems)
    }

    /**
     * These callbacks start as null; the host assigns them after construction.
     */
    var scrollChanged: ((RecyclerView) -> Unit)? = null
    var onMenuClick: ((View, HistoryItem) -> Unit)? = null
    var onItemClick: ((HistoryItem) -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
