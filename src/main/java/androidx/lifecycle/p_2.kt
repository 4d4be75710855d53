/*
 * Runs one of several suspend bodies, chosen by kind. Together they bridge LiveData and Flows into
 * channels and collectors, handle converter keys, row selection and rate updates, rewrite stored
 * settings, enable widgets, and drive solver and recognition requests. Each branch casts state,
 * extra and receiver to the types it expects, so a mismatched pairing fails with a
 * ClassCastException. Branch 2 creates a kind-3 instance for each key. Branches 1, 7 and 12 and
 * the fallback return a computed value, branch 0 ends only through cancellation, and the rest
 * return Unit.
 */
package androidx.lifecycle

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import app.MainViewModel
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.api.prireren.PrireRenResponse
import com.zenrolio.aicalc.api.wolfram.QueryResult
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget
import compat.getExtraCompat
import controller.MessageHidden
import controller.MessageShown
import conversion.ConversionRow
import conversion.ConversionState
import conversion.Currency
import app.settings.ConverterViewModel
import app.settings2.CurrencyListViewModel
import app.currency.ui.CurrencyItem
import java.io.IOException
import keyboard.Key
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.data.DecimalSeparator
import settings.Settings
import settings.StoredSettings
import settings.ThousandsSeparator
import settings.toSettings
import settingsscreen.SettingsViewModel
import solver.SolutionDestination
import solver.SolverViewModel
import solverstate.RecognitionError
import solverstate.RecognitionState
import solverstate.RecognitionSuccess
import solverstate.SolutionError
import solverstate.SolutionLoading
import tasks.TaskRunner
import work.Task

// Bodies of several suspend lambdas, selected by kind; state and extra hold the captured values,
// receiver is the lambda's own receiver.
class p_2(
    private val kind: Int,
    private val state: Any?,
    private val extra: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            // The observer hands each value to trySend, which never suspends, so a value is
            // dropped when the channel cannot take it.
            0 -> {
                val liveData = extra as LiveData<Any?>
                val producerScope = receiver as ProducerScope<Any?>
                val observer = Observer<Any?> { producerScope.trySend(it) }
                try {
                    // observeForever must run on the main thread, and Main.immediate skips the
                    // redispatch when the code is already there. awaitCancellation keeps the
                    // observer attached until the producer is cancelled.
                    withContext(Dispatchers.Main.immediate) { liveData.observeForever(observer) }
                    awaitCancellation()
                } finally {
                    // This block runs after cancellation, so without NonCancellable the
                    // withContext call would throw at once and the observer would stay registered.
                    withContext(Dispatchers.Main.immediate + NonCancellable) { liveData.removeObserver(observer) }
                }
            }
            1 -> {
                val conversionState = receiver as ConversionState
                val transform = extra as suspend (Currency) -> Currency
                // Only the currency is replaced, with the transformed value; every other field is
                // copied unchanged.
                conversionState.copy(currency = transform(conversionState.currency))
            }
            2 -> {
                val viewModel = extra as ConverterViewModel
                // Keys are handled one at a time until keyEvents ends, so each key's feedback and
                // controller update finish before the next key starts, and presses keep their
                // order.
                for (key in viewModel.keyEvents) {
                    withContext(viewModel.dispatchers.default) { p_2(3, viewModel, key).invoke(this) }
                }
                Unit
            }
            3 -> {
                val viewModel = state as ConverterViewModel
                // Settings are read again for every key, so toggling sound or vibration takes
                // effect on the next press. Feedback plays before the controller sees the key.
                val settings = viewModel.settingsRepository.getSettings()
                if (settings.isSoundEnabled) {
                    viewModel.soundPlayer.play()
                }
                if (settings.isVibrationEnabled) {
                    viewModel.hapticPlayer.play()
                }
                viewModel.converterController.onKeyPressed(extra as Key)
                Unit
            }
            4 -> {
                val viewModel = state as ConverterViewModel
                val currency = viewModel.converterController.selectRow(extra as ConversionRow)
                // The CurrencySelect event is logged only when selectRow returns a currency; a
                // null result logs nothing.
                if (currency != null) {
                    viewModel.logger.logEvent("CurrencySelect") { put(currency) }
                }
                Unit
            }
            5 -> {
                val viewModel = state as ConverterViewModel
                // The event is logged only when updateRates returns true, and it carries the
                // source string from extra.
                if (viewModel.converterController.updateRates()) {
                    val source = extra as String
                    viewModel.logger.logEvent("CurrencyUpdateRate") { put(source) }
                }
                Unit
            }
            6 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(extra as MessageShown)
                // The message is hidden after 3000 ms. If the collector is cancelled during the
                // delay, MessageHidden is never emitted.
                delay(3000L)
                collector.emit(MessageHidden)
                Unit
            }
            7 -> {
                val transform = state as suspend (Settings) -> Settings
                val settings = transform((extra as StoredSettings).toSettings())
                // The stored form is expanded into Settings, transformed, and rebuilt with the
                // separators saved by id, so the arguments must follow the constructor's
                // positional order.
                StoredSettings(
                    settings.theme,
                    settings.isSoundEnabled,
                    settings.isVibrationEnabled,
                    settings.decimalPlaces,
                    settings.decimalSeparator.id,
                    settings.thousandsSeparator.id,
                )
            }
            8 -> {
                val viewModel = state as CurrencyListViewModel
                val item = extra as CurrencyItem
                // The selection is worked out inside update, from the value the repository passes
                // to the lambda.
                viewModel.repository.update { currency -> viewModel.select(currency, item) }
                Unit
            }
            9 -> {
                val viewModel = state as SettingsViewModel
                val separator = extra as DecimalSeparator
                // Only the decimal separator changes; the rest of the settings are kept.
                viewModel.settingsRepository.update { it.copy(decimalSeparator = separator) }
                Unit
            }
            10 -> {
                val viewModel = state as SettingsViewModel
                val separator = extra as ThousandsSeparator
                viewModel.settingsRepository.update { it.copy(thousandsSeparator = separator) }
                Unit
            }
            11 -> {
                val onCompleted = extra as () -> Unit
                try {
                    val invalidated = k3.w0_2.b(state as k3.w0_2) as Set<*>
                } finally {
                    // onCompleted is in finally, so it runs whether the call returns or throws.
                    onCompleted()
                }
                Unit
            }
            12 -> {
                val block = state as suspend (Any?) -> Any?
                block(extra)
            }
            13 -> {
                val collector = receiver as FlowCollector<Unit>
                val context = (extra as MainViewModel).context
                val calculatorWidget = ComponentName(context, CalculatorAppWidget::class.java)
                // DONT_KILL_APP keeps the app process alive while each widget component is
                // enabled.
                context.packageManager.setComponentEnabledSetting(
                    calculatorWidget,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
                val converterWidget = ComponentName(context, ConverterAppWidget::class.java)
                context.packageManager.setComponentEnabledSetting(
                    converterWidget,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
                // A single Unit tells the collector that both widgets are enabled.
                collector.emit(Unit)
                Unit
            }
            14 -> {
                val producerScope = receiver as ProducerScope<Any?>
                (extra as Flow<Any?>).collect { producerScope.send(it) }
                Unit
            }
            15 -> {
                // The intent must carry a ConversionRow under this key; if the extra is missing,
                // the cast fails.
                val row = (state as Intent).getExtraCompat(
                    "com.zenrolio.aicalc.feature.widgets.converter.EXTRA_SELECTED_ROW"
                ) as ConversionRow
                (extra as ConverterAppWidget).converterController.selectRow(row)
                Unit
            }
            16 -> {
                (extra as pj.e_2).f(receiver as FlowCollector<Any?>)
                Unit
            }
            17 -> {
                (state as Flow<Any?>).collect(extra as FlowCollector<Any?>)
                Unit
            }
            18 -> {
                (extra as FlowCollector<Any?>).emit(receiver)
                Unit
            }
            19 -> {
                val viewModel = extra as SolverViewModel
                val logger = viewModel.logger
                val uiState = viewModel.uiState
                // Loading is set before the request so the UI can show progress. runCatching turns
                // any failure of solve, which runs on the io dispatcher, into a Result.
                uiState.update { it.copy(solution = SolutionLoading) }
                val result: Result<QueryResult> = runCatching {
                    withContext(viewModel.dispatchers.io) { viewModel.solve() }
                }
                if (result.isSuccess) {
                    val queryResult = result.getOrThrow()
                    // Navigation happens only when the call succeeds and queryResult.success is
                    // true. A successful call with success false falls through with a null error.
                    if (queryResult.success) {
                        logger.logEvent("SolverSolutionOpen")
                        val response: PrireRenResponse = viewModel.prireRenResponse!!
                        // If the mathml entry is missing, this exception is thrown outside
                        // runCatching, so it reaches the caller instead of the error state.
                        val mathMl = response.getData("mathml")
                            ?: throw IllegalStateException("No MathML data in PrireRen response")
                        viewModel.navigate(SolutionDestination(queryResult, mathMl))
                        return Unit
                    }
                }
                val error = result.exceptionOrNull()
                // An IOException, a socket timeout for example, shows the no-internet title. Any
                // other exception, or none, shows the generic solve error.
                val solution = when (error) {
                    null -> SolutionError(R.string.equation_screen_error_solve)
                    is IOException -> SolutionError(R.string.localization_no_internet_title)
                    else -> SolutionError(R.string.equation_screen_error_solve)
                }
                // The logged error is null when the query ran but did not report success.
                logger.logEvent("SolverMathProblemSolutionError") { put(error) }
                uiState.update { it.copy(solution = solution) }
                Unit
            }
            20 -> {
                val viewModel = state as SolverViewModel
                val bitmap = extra as Bitmap
                // recognize already returns a Result, so its failures are mapped in the fold
                // rather than caught here.
                val result: Result<String> = withContext(viewModel.dispatchers.io) { viewModel.recognize(bitmap) }
                val recognition: RecognitionState = result.fold(
                    onSuccess = { RecognitionSuccess(it) },
                    onFailure = {
                        if (it is IOException) {
                            RecognitionError(R.string.localization_no_internet_title)
                        } else {
                            RecognitionError(R.string.equation_screen_error_recognize)
                        }
                    },
                )
                // Only failed recognitions are logged, and the whole Result is attached.
                if (recognition is RecognitionError) {
                    viewModel.logger.logEvent("SolverMathProblemIdentifyError") { put(result) }
                }
                viewModel.uiState.update { it.copy(recognition = recognition) }
                Unit
            }
            else -> {
                // Any kind without its own branch runs the task on the runner's default dispatcher
                // and returns what the task returns.
                val runner = state as TaskRunner
                val task = extra as Task
                withContext(runner.dispatchers.default) { task.run() }
            }
        }
    }
}
