/*
 * Publishes the history screen's UiState as a read-only StateFlow that starts in a loading state.
 * It is replaced each time the stored history or the settings change. The init block combines the
 * two flows, groups the entries using the settings, and emits into mutableState for as long as
 * viewModelScope lives. The action methods reach the data store, the calculator, the clipboard and
 * analytics, and report back through sendCommand and sendRoute.
 */
package app.history

import android.os.Build
import android.text.SpannableString
import androidx.core.text.buildSpannedString
import androidx.core.text.getSpans
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.calculator2.CalculatorViewModel2
import device.ClipboardController
import app.data.Settings
import app.data.SettingsController
import spans.OperatorSpan
import spans.RadicalSpan
import com.zenrolio.aicalc.core.formatter.MathSpanFormatter as SpansFormatter
import app.history2.HistoryItem
import app.calculator.groupHistory
import app.history2.Content
import app.history2.HistoryDependencies
import app.history2.HistoryStateLoading
import app.history2.UiState
import app.currency.HistoryEntity as HistoryEntry
import app.prireren.client.PrireRenRequestHandler
import app.resource.ResourceId as RString
import com.calculator.ai.scientific.photo.maths.solver.free.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HistoryViewModel(
    savedState: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
    @JvmField val analytics: AnalyticsEvent,
    settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val calculatorController: CalculatorViewModel2,
    private val historyDataStore: HistoryDataStore,
    val itemMapper: HistoryDependencies,
    private val sharer: PrireRenRequestHandler,
    private val clipboardController: ClipboardController
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(
        UiState(
            clearAllButtonVisible = false,
            historyState = HistoryStateLoading
        )
    )
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Builds "expression = result" and converts its spans with the formatter, then removes every
     * OperatorSpan and RadicalSpan so only the other spans stay in the returned text.
     */
    fun formatHistoryItem(item: HistoryItem): SpannableString {
        val historyItemText = buildSpannedString {
            append(item.expression)
            append(" = ")
            append(item.result)
        }
        val spannable = SpannableString.valueOf(SpansFormatter.toPlatformSpans(historyItemText))
        spannable.getSpans<OperatorSpan>().forEach(spannable::removeSpan)
        val noVectorSpannable = SpannableString.valueOf(spannable)
        noVectorSpannable.getSpans<RadicalSpan>().forEach(noVectorSpannable::removeSpan)
        return noVectorSpannable
    }

    init {
        // combine waits until both flows have emitted once, so the screen stays in loading until
        // then. flowOn moves the combining and grouping onto the io dispatcher, while the emit
        // runs in viewModelScope.
        combine(
            historyDataStore.historySummaryFlow,
            settingsController.settingsFlow()
        ) { historyEntries: List<HistoryEntry>, settings: Settings ->
            // Rows are grouped by day; an empty list shows the empty view.
            UiState(
                clearAllButtonVisible = historyEntries.isNotEmpty(),
                historyState = Content(groupHistory(settings, historyEntries))
            )
        }.flowOn(dispatchers.io)
            .onEach { mutableState.emit(it) }
            .launchIn(viewModelScope)
    }

    fun copyTextToClipboard(text: CharSequence) {
        // The snackbar shows only when the copy succeeded and the API level is below 33; from 33
        // on, the system shows its own copy confirmation.
        if (clipboardController.copyText(text) && Build.VERSION.SDK_INT < 33) {
            sendCommand(ShowSnackBar(RString(R.string.calculator_display_copy_toast_title)))
        }
    }

    /** Puts the row's calculation back into the calculator and closes the history. */
    suspend fun openItem(item: HistoryItem) {
        // An unknown id returns without loading anything or closing the screen; the expression is
        // loaded before the close route is sent.
        val entry = historyDataStore.findEntry(item.id) ?: return
        calculatorController.loadExpression(entry.expression)
        sendRoute(HistoryCloseRoute)
    }

    /** Removes one row from the history. */
    fun deleteItem(item: HistoryItem) {
        // Runs in viewModelScope, so the caller does not wait and the coroutine is cancelled along
        // with the ViewModel.
        viewModelScope.launch { historyDataStore.deleteEntry(item.id) }
    }

    /** Empties the history (the clear dialog's positive button). */
    suspend fun clearHistory() {
        historyDataStore.clearHistory()
    }

    fun onHistoryItemMenuClick(item: HistoryMenuItem) {
        analytics.trackEvent("HistoryItemMenuClick") {
            // Logs the runtime class's simple name, which is empty for anonymous classes.
            addString("item", item.javaClass.simpleName)
        }
    }
}
