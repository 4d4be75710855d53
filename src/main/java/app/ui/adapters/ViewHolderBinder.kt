/*
 * Wires click handling onto list view holders, with the kind field choosing the behaviour and each
 * argument cast at runtime. Kind 0 binds a currency row to a LambdaAction, which passes the item
 * to the list's onCurrencyClicked callback. Kind 1 binds a history row's menu button and root to
 * HistoryViewClickListener instances. Any other kind refreshes one adapter position. If the
 * arguments do not match the kind, the cast throws ClassCastException.
 */
package app.ui.adapters

import app.currency.ui.CurrencyItem
import app.history.listeners.HistoryViewClickListener
import app.history.ui.HistoryViewHolderBinding
import app.history2.HistoryItem
import com.zenrolio.aicalc.feature.converter.list.ui.widget.recyclerview.CurrenciesAdapter
import com.zenrolio.aicalc.feature.converter.list.ui.widget.recyclerview.CurrenciesList
import com.zenrolio.aicalc.feature.history.ui.widget.HistoryView
import app.util.setDebouncedClickListener
import app.ixvonia.ui.AttributionClickListener
import kotlin.time.Duration.Companion.milliseconds

class ViewHolderBinder(val target: Any?, val kind: Int) : Function2<Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?) {
                when (kind) {
                        0 -> {
                                val list = target as CurrenciesList
                                val holder = p1 as CurrenciesAdapter.CurrencyViewHolder
                                val item = p2 as CurrencyItem
                                // The action is built on each bind and captures this item, so a
                                // rebound holder always reports its current item.
                                val onClick = LambdaAction(0, list, item)
                                // AttributionClickListener case 6 is not in the build yet; the case only passes the view to the function.
                                holder.binding.root.setDebouncedClickListener(500.milliseconds) { onClick(it) }
                        }
                        1 -> {
                                val view = target as HistoryView
                                val holder = p1 as HistoryViewHolderBinding.HistoryViewHolder
                                val item = p2 as HistoryItem
                                val onMenuClick = HistoryViewClickListener(view, item, 0)
                                // The menu button gets a plain click listener, while the row root
                                // goes through setDebouncedClickListener.
                                holder.binding.menuButton.setOnClickListener(AttributionClickListener(onMenuClick, 13))
                                // Both listeners get the same view and item; only the selector
                                // differs, 0 for the menu and 1 for the row.
                                val onItemClick = HistoryViewClickListener(view, item, 1)
                                holder.binding.rootView.setDebouncedClickListener(500.milliseconds, AttributionClickListener(onItemClick, 12))
                        }
                        else -> {
                                val receiver = target as HistoryViewHolderBinding
                                val index = p1 as Int
                                // Only a flag of 1 triggers a refresh, at index minus one. For
                                // example, index 3 refreshes position 2, and index 0 would ask for
                                // position -1.
                                if (p2 as Int == 1) receiver.notifyItemRangeChanged(index - 1, 1)
                        }
                }
        }
}
