package app.settings

import androidx.lifecycle.viewModelScope

import app.analytics.logEvent
// import app.features.FeatureListView
import app.history.HistoryViewModel
import app.history2.HistoryItem
// import app.invalidation.AppSettingsTask
import app.ui.settings.SettingsCollectorCoroutine
import app.ui.settings.SettingsViewModel

import calculator.ui.CalculatorViewModel
import calculator.ui.ExpressionCommand
import calculator.ui.ResultCommand

import input.InputTarget

import keypad.CalculatorKey

import kotlin.NoWhenBranchMatchedException
// import kotlin.concurrent.withLock

import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.launch

// Forwards the argument to the target of the receiver selected by [dispatchIndex].
internal class DelegatingHandler(
    private val dispatchIndex: Int,
    private val receiver: Any
) : (Any?) -> Unit {

    /**
     * These constructors fix the index for their receiver type: 5, 6 and 7.
     */
    // AppSettingsTask (Room's invalidation tracker internals) is not in the build yet; kind 5 comes back with it.
    // constructor(s: AppSettingsTask) : this(5, s)

    constructor(s: CompletionHandler) : this(6, s)

    constructor(s: CalculatorViewModel) : this(7, s)



    override fun invoke(p1: Any?) {
        when (this.dispatchIndex) {
            // Index 8 and above falls through to FeatureListView.setItems with the argument as a
            // list.
            0 -> (this.receiver as ConverterViewModel).onKeyPressed(p1 as CalculatorKey)

            1 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as SettingsViewModel
                // The setting change is logged right away, before the asynchronous save in
                // viewModelScope.
                viewModel.analytics.trackEvent("SettingsSoundEffectChange") { addBoolean("enabled", enabled) }
                viewModel.viewModelScope.launch { SettingsCollectorCoroutine(viewModel, enabled, 0)() }
            }

            2 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as SettingsViewModel
                viewModel.analytics.trackEvent("SettingsHapticChange") { addBoolean("enabled", enabled) }
                viewModel.viewModelScope.launch { SettingsCollectorCoroutine(viewModel, enabled, 1)() }
            }

            3 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as SettingsViewModel
                viewModel.analytics.trackEvent("SettingsKeepScreenOnChange") { addBoolean("enabled", enabled) }
                viewModel.viewModelScope.launch { SettingsCollectorCoroutine(viewModel, enabled, 2)() }
            }

            4 -> {
                val item = p1 as HistoryItem
                val viewModel = receiver as HistoryViewModel
                viewModel.analytics.logEvent("HistoryItemClick")
                viewModel.viewModelScope.launch { viewModel.openItem(item) }
            }

            // AppSettingsTask (Room's invalidation tracker internals) is not in the build yet; kind 5 comes back with it.
            // 5 -> {
            //     @Suppress("UNCHECKED_CAST")
            //     val invalidatedTablesIds = p1 as Set<Int>
            //     val tracker = receiver as AppSettingsTask
            //     // Observers are copied under the lock so callbacks run without holding it and
            //     // observers may change meanwhile.
            //     val tables = tracker.lock.withLock { tracker.observers.values.toList() }
            //     for (table in tables) {
            //         val tableIds = table.tableIds
            //         // With one table the prebuilt singleTableSet is reused; with several, names
            //         // are picked by matching index, e.g. ids [3,7] with 7 invalidated yield only
            //         // tableNames[1].
            //         val invalidatedTables = when (tableIds.size) {
            //             0 -> emptySet<String>()
            //             1 -> if (invalidatedTablesIds.contains(tableIds[0])) table.singleTableSet else emptySet()
            //             else -> buildSet<String> {
            //                 tableIds.forEachIndexed { index, tableId ->
            //                     if (invalidatedTablesIds.contains(tableId)) {
            //                         add(table.tableNames[index])
            //                     }
            //                 }
            //             }
            //         }
            //         // Observers untouched by this invalidation are not notified.
            //         if (invalidatedTables.isNotEmpty()) {
            //             table.observer.onInvalidated(invalidatedTables)
            //         }
            //     }
            // }

            6 -> (receiver as CompletionHandler).invoke(p1 as Throwable?)

            7 -> {
                val type = p1 as InputTarget
                val viewModel = receiver as CalculatorViewModel
                // Ordinal 0 shows the expression's copy/paste menu, 1 the result's copy menu; any other
                // ordinal throws before logging.
                when (type.ordinal) {
                    0 -> viewModel.sendCommand(ExpressionCommand)
                    1 -> viewModel.sendCommand(ResultCommand)
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.analytics.trackEvent("DisplayCopyPasteMenuShow") { addString("type", type.name) }
            }

            // FeatureListView is not in the build yet; kind 8 comes back with it.
            // else -> (receiver as FeatureListView).setItems(p1 as List<*>)
            else -> {}
        }
    }
}
