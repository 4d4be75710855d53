/*
 * Runs many unrelated suspend blocks in one SuspendLambda, with caseIndex choosing the body in
 * invokeSuspend: solution navigation, settings and separators state and binding, list filtering,
 * settings copies, asset rate loading, history and converter state, a blocking bridge, star
 * animations and view drawing. A caller builds an instance with a captured argument and an index.
 * The coroutine machinery then calls invoke or create, which makes a fresh instance with the same
 * index and binds the incoming value to sourceValue. invokeSuspend runs the chosen body once. No
 * body suspends, so each returns its result or Unit directly, and state updates use
 * compare-and-set retry loops on the view models' flows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.graphics.Canvas
import android.view.View
import charts.Chart
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.api.wolfram.QueryResult
import com.zenrolio.aicalc.feature.ixvonia.solution.SolutionScreenKey
import com.zenrolio.aicalc.feature.settings.databinding.FragmentSeparatorsBinding
import com.zenrolio.aicalc.feature.settings.databinding.FragmentSettingsBinding
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView
import commands.Command
import converter.ConverterViewModel
import filtering.QueryPredicate
import formatconfig.formatConfigOf
import formatting.NumberFormatter
import app.history.HistoryViewModel
import historystate.HistoryScreenState
import app.history2.HistoryState
import java.io.InputStreamReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import listing.SearchableListViewModel
import mapping.ItemMapper
import numberformat.FormatSettings
import numbers.DecimalNumber
import rates.ExchangeRate
import app.rates2.LocalRatesSource
import rates.RatesData
import rating.StarViewAnimation
import settings.separators.SeparatorsFragment
import settings.separators.SeparatorsViewModel
import separatorsstate.SeparatorsUiState
import app.ui.settings.SettingsFragment
import app.ui.settings.SettingsViewModel
import settingsstate.SettingsUiState
import solver.ShowSolutionCommand
import solver.SolverFragment
import transitions.TransitionRunner

// Suspend lambdas of several screens merged into one class; caseIndex selects the body.
class o_2 : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Fixed at construction and carried over by create, so every copy made from one instance runs
     * the same branch; the function-taking constructor sets it to 10.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Holds what the body closes over: a fragment, view model, source, symbol, screen or canvas,
     * or for case 10 the block to run.
     */
    @JvmField
    val capturedArg: Any?

    @JvmField
    var sourceValue: Any? = null // value bound by create

    /**
     * Used by cases whose sourceValue is only known later, when create binds it. super(2,
     * completion) gives the arity that matches Function2.
     */
    constructor(capturedArg: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.capturedArg = capturedArg
    }

    /**
     * Used by cases 0, 1, 2 and 12, where both values are fixed up front; create copies them and
     * ignores the value it receives.
     */
    constructor(sourceValue: Any?, capturedArg: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.sourceValue = sourceValue
        this.capturedArg = capturedArg
    }

    /**
     * Builds the case 10 wrapper, storing the block itself as capturedArg.
     */
    constructor(function: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 10
        this.capturedArg = function
    }

    /**
     * Returns a new instance rather than mutating this one, so the same lambda object can be
     * started more than once. For example, a case 9 instance holding a HistoryViewModel that
     * receives list L yields a copy with that view model and sourceValue L.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // cases 0, 1, 2 and 12 keep the values bound at construction
        if (caseIndex == 0 || caseIndex == 1 || caseIndex == 2 || caseIndex == 12) {
            return o_2(sourceValue, capturedArg, continuation, caseIndex) as Continuation<Unit>
        }
        // Case 10 goes through its own constructor so the block keeps its function type and the
        // index is set to 10 again.
        val copy = if (caseIndex == 10) {
            o_2(capturedArg as suspend CoroutineScope.() -> Any?, continuation)
        } else {
            o_2(capturedArg, continuation, caseIndex)
        }
        // Binding after construction is what separates these cases from the four handled above.
        copy.sourceValue = value
        return copy as Continuation<Unit>
    }

    /**
     * Starts the body at once on the fresh copy with a successful Unit result, so the returned
     * value is the case's result.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as o_2).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in on resume before any case runs.
        result.getOrThrow()
        when (caseIndex) {
            // Commands other than ShowSolutionCommand fall through and only return Unit.
            13 -> { // open the solution screen for a received result
                val command = sourceValue as Command
                if (command is ShowSolutionCommand) {
                    val c = capturedArg as SolverFragment
                    val result: QueryResult = command.result
                    val mathMlData: String = command.mathMlData
                    // The navigator is fetched through the lazy holder only when a solution is
                    // actually shown.
                    val navigator = c.lazyNavigator.get()
                    navigator.backstack.goTo(SolutionScreenKey(result, mathMlData))
                }
                return Unit
            }
            4 -> { // rebuild the settings state from new preferences
                val settings = sourceValue as FormatSettings
                val vm = capturedArg as SettingsViewModel
                val flow = vm.uiState
                // Retries when another writer changed the value between the read and
                // compareAndSet; the new state depends only on settings, so the read value serves
                // just as the expected value.
                do {
                    val current = flow.value
                } while (!flow.compareAndSet(current, vm.createUiState(settings)))
                return Unit
            }
            6 -> { // rebuild the separators state and its input preview
                val settings = sourceValue as FormatSettings
                val vm = capturedArg as SeparatorsViewModel
                val flow = vm.uiState
                // Each retry rereads the current state, so the option counts always come from the
                // latest value while symbols and enable flags come from settings.
                do {
                    val current = flow.value
                    val state = current as SeparatorsUiState
                    val buttonsEnableState = SeparatorsViewModel.createFormatOptions(settings)
                    val builder = StringBuilder()
                    // A fixed sample number is formatted with the new settings so the preview
                    // shows how the chosen separators look.
                    val sample = DecimalNumber("123456789.00")
                    val config = formatConfigOf(settings)
                    // the preview is wrapped in left-to-right isolate marks
                    builder.append("\u2066")
                    val inputPreview = builder
                        .append((vm.numberFormatter as NumberFormatter).format(sample, config))
                        .append("\u2069")
                        .toString()
                    // Only the custom flag, the two symbols, the enable flags and the preview
                    // change; the seven option counts carry over from the current state.
                    val newState = SeparatorsUiState(
                        settings.customSeparatorsEnabled,
                        state.decimalCommaNumber,
                        state.decimalPointNumber,
                        state.thousandNoneNumber,
                        state.thousandCommaNumber,
                        state.thousandSpaceNumber,
                        state.thousandPointNumber,
                        state.thousandApostropheNumber,
                        settings.decimalSymbol,
                        settings.groupingSymbol,
                        buttonsEnableState,
                        inputPreview,
                    )
                } while (!flow.compareAndSet(current, newState))
                return Unit
            }

            // Both operands come from the two-value constructor, so the value passed to create
            // plays no part here.
            0 -> {
                (sourceValue as n0_2).d(capturedArg as n_2)
                return Unit
            }

            // Like case 0, both operands were fixed at construction.
            1 -> {
                (sourceValue as n0_2).g(capturedArg as s0_2)
                return Unit
            }

            // Unlike most cases, the filtered list is the lambda's result rather than Unit.
            2 -> { // filter the list by the query
                val viewModel = capturedArg as SearchableListViewModel
                val query = sourceValue as String
                // An empty query returns the view model's own list unchanged; any other query
                // builds a new list of matching, mapped items.
                val items = if (query.length == 0) {
                    viewModel.items
                } else {
                    viewModel.items.asSequence()
                        .filter(QueryPredicate(query, 2))
                        .map(ItemMapper(2))
                        .toList()
                }
                return items
            }

            // IndexedValue index 0 marks the first emission collected.
            3 -> { // bind settings state; the first emission also wires the switch listeners
                val pair = sourceValue as IndexedValue<*>
                val index = pair.index
                val uiState = pair.value as SettingsUiState
                val c = capturedArg as SettingsFragment
                val binding = c.bindingDelegate.getValue(c, SettingsFragment.delegatedProperties[0]) as FragmentSettingsBinding
                // Later emissions set isChecked directly, so the switches may animate to their new
                // values.
                if (index > 0) {
                    binding.soundEffectsSwitch.isChecked = uiState.isSoundEffectsEnabled
                    binding.hapticsSwitch.isChecked = uiState.isHapticsEnabled
                    binding.keepScreenOnSwitch.isChecked = uiState.isKeepScreenOnEnabled
                } else {
                    // On the first emission the switches take their stored values without
                    // animation.
                    binding.soundEffectsSwitch.setCheckedWithoutAnimation(uiState.isSoundEffectsEnabled)
                    binding.hapticsSwitch.setCheckedWithoutAnimation(uiState.isHapticsEnabled)
                    binding.keepScreenOnSwitch.setCheckedWithoutAnimation(uiState.isKeepScreenOnEnabled)
                    // Listeners are attached only after the initial values are set, so restoring
                    // them does not reach the view model callbacks.
                    binding.soundEffectsSwitch.setOnCheckedChangeListener(c.viewModel::onSoundEffectsChanged)
                    binding.hapticsSwitch.setOnCheckedChangeListener(c.viewModel::onHapticsChanged)
                    binding.keepScreenOnSwitch.setOnCheckedChangeListener(c.viewModel::onKeepScreenOnChanged)
                }
                // GONE removes the banner from the layout entirely instead of leaving empty space.
                if (uiState.isSubscriptionBannerVisible) {
                    binding.subscriptionBanner.visibility = View.VISIBLE
                } else {
                    binding.subscriptionBanner.visibility = View.GONE
                }
                binding.statusText.text = uiState.statusText
                if (uiState.isPrivacyVisible) {
                    binding.privacyButton.visibility = View.VISIBLE
                    binding.privacyDivider.visibility = View.VISIBLE
                } else {
                    binding.privacyButton.visibility = View.GONE
                    binding.privacyDivider.visibility = View.GONE
                }
                return Unit
            }

            // Labels and enable flags are refreshed on every emission, while checked states are
            // restored only once.
            5 -> { // bind separators state; radio selection is restored only on the first emission
                val pair = sourceValue as IndexedValue<*>
                val index = pair.index
                val state = pair.value as SeparatorsUiState
                val c = capturedArg as SeparatorsFragment
                val binding = c.bindingDelegate.getValue(c, SeparatorsFragment.delegatedProperties[0]) as FragmentSeparatorsBinding
                // Each option label combines its localized name with the count kept in the state.
                binding.decimalCommaButton.text = SeparatorsFragment.formatOption(c.getString(R.string.comma), state.decimalCommaNumber)
                binding.decimalPointButton.text = SeparatorsFragment.formatOption(c.getString(R.string.point), state.decimalPointNumber)
                binding.thousandNoneButton.text = SeparatorsFragment.formatOption(c.getString(R.string.none), state.thousandNoneNumber)
                binding.thousandCommaButton.text = SeparatorsFragment.formatOption(c.getString(R.string.comma), state.thousandCommaNumber)
                binding.thousandSpaceButton.text = SeparatorsFragment.formatOption(c.getString(R.string.space), state.thousandSpaceNumber)
                binding.thousandPointButton.text = SeparatorsFragment.formatOption(c.getString(R.string.point), state.thousandPointNumber)
                binding.thousandApostropheButton.text = SeparatorsFragment.formatOption(c.getString(R.string.apostrophe), state.thousandApostropheNumber)
                binding.inputPreview.text = state.inputPreview
                binding.decimalCommaButton.isEnabled = state.buttonsEnableState.decimalCommaEnabled
                binding.decimalPointButton.isEnabled = state.buttonsEnableState.decimalPointEnabled
                binding.thousandNoneButton.isEnabled = state.buttonsEnableState.thousandNoneEnabled
                binding.thousandCommaButton.isEnabled = state.buttonsEnableState.thousandCommaEnabled
                binding.thousandSpaceButton.isEnabled = state.buttonsEnableState.thousandSpaceEnabled
                binding.thousandPointButton.isEnabled = state.buttonsEnableState.thousandPointEnabled
                binding.thousandApostropheButton.isEnabled = state.buttonsEnableState.thousandApostropheEnabled
                // Restoring the checks only on the first emission leaves later user selections
                // alone.
                if (index == 0) {
                    binding.customSeparatorsSwitch.isChecked = state.customSeparatorsEnabled
                    // Ordinal 0 checks comma and 1 checks point; any other ordinal throws.
                    when (state.decimalSymbol.ordinal) {
                        0 -> binding.decimalCommaButton.isChecked = true
                        1 -> binding.decimalPointButton.isChecked = true
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Ordinals 0 to 4 map to none, comma, space, point and apostrophe in that
                    // order; any other ordinal throws.
                    when (state.groupingSymbol.ordinal) {
                        0 -> binding.thousandNoneButton.isChecked = true
                        1 -> binding.thousandCommaButton.isChecked = true
                        2 -> binding.thousandSpaceButton.isChecked = true
                        3 -> binding.thousandPointButton.isChecked = true
                        4 -> binding.thousandApostropheButton.isChecked = true
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Skips the check animations so the restored selection appears immediately.
                    binding.rootView.jumpDrawablesToCurrentState()
                }
                // Runs on every emission, just before the settings block's visibility is set.
                TransitionRunner.beginDelayed(binding.rootView, c.transition)
                if (state.customSeparatorsEnabled) {
                    binding.settingsBlock.visibility = View.VISIBLE
                } else {
                    binding.settingsBlock.visibility = View.GONE
                }
                return Unit
            }

            // Returns a copy of the settings with only the decimal symbol replaced, leaving the
            // input untouched.
            7 -> { // replace the decimal symbol
                val oldSettings = sourceValue as FormatSettings
                val newDecimalSymbol = capturedArg as numberformat.DecimalSymbol
                return oldSettings.copy(decimalSymbol = newDecimalSymbol)
            }

            // Same as case 7 but replaces only the grouping symbol.
            8 -> { // replace the grouping symbol
                val oldSettings = sourceValue as FormatSettings
                val newGroupingSymbol = capturedArg as numberformat.GroupingSymbol
                return oldSettings.copy(groupingSymbol = newGroupingSymbol)
            }

            // Non-empty rates are kept as they are; only an empty list triggers the asset read.
            14 -> { // fall back to the rates bundled in assets when no rates are present
                val ratesHeader = sourceValue as RatesData
                val assetsStore = capturedArg as LocalRatesSource

                val rates = ratesHeader.takeIf { it.ratesAfterEur.isNotEmpty() }
                    ?: assetsStore.context.assets.open("rates.csv").use { input ->
                        val lines = InputStreamReader(input, Charsets.UTF_8).readLines()
                        // The first line is a header whose second field is the change time; an
                        // empty file makes first() throw, and a header with no comma makes
                        // parts[1] throw.
                        val parts = lines.first().split(",")
                        // Every remaining line is read as a symbol then a rate, each taken as a
                        // rate from EUR.
                        val dataParts = lines.drop(1)

                        RatesData(
                            timeChanged = parts[1].toLongOrNull() ?: 0L,
                            ratesAfterEur = dataParts.map {
                                // For example, the line USD,1.08 gives an EUR to USD rate of 1.08;
                                // an unparsable rate becomes 0.0, and an unparsable time becomes
                                // 0.
                                val subParts = it.split(",")
                                ExchangeRate(
                                    fromSymbol = "EUR",
                                    toSymbol = subParts[0],
                                    givenRateAfterEur = subParts[1].toDoubleOrNull() ?: 0.0
                                )
                            }
                        )
                    }
                // Either source is wrapped in a single-item flow.
                return flowOf(rates)
            }

            // An empty list gives hasHistory false while still wrapping the empty list in the
            // history state.
            9 -> { // update ui for history changes
                val updatedHistory = sourceValue as List<*>
                val flow = (capturedArg as HistoryViewModel).screenState
                do {
                    val current = flow.value
                    val hasHistory = updatedHistory.isNotEmpty()
                    val historyState = HistoryState(updatedHistory)
                    val newState = HistoryScreenState(hasHistory, historyState)
                } while (!flow.compareAndSet(current, newState))
                return Unit
            }

            10 -> { // runs the block on the scope's interceptor and blocks until it completes, retrying after interrupts
                val scope = sourceValue as CoroutineScope
                val block = capturedArg as suspend CoroutineScope.() -> Any?
                val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
                // The deferred has no parent job, so the block's failure is held in it rather than
                // cancelling a parent.
                val deferred = CompletableDeferred<Any?>(null)
                // UNDISPATCHED starts the block on the current thread until its first suspension;
                // any throwable is stored in the deferred instead of escaping the launch.
                GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
                    try {
                        deferred.complete(block())
                    } catch (e: Throwable) {
                        deferred.completeExceptionally(e)
                    }
                }
                // Waiting happens in runBlocking on the same interceptor; an interrupt restarts
                // the wait as long as the deferred is not done.
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(interceptor) { deferred.await() }
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                // Reached once the deferred is complete; returns its value or rethrows its stored
                // exception.
                return deferred.getCompleted()
            }

            // Each star receives its own index, and each animation is launched in the given scope,
            // so cancelling that scope cancels them all.
            11 -> { // start one coroutine per star
                val scope = sourceValue as CoroutineScope
                val screen = capturedArg as EmpowerRatingScreen
                screen.stars.forEachIndexed { index, star ->
                    val view = star as StarView
                    scope.launch(block = StarViewAnimation(view, index, null))
                }
                return Unit
            }

            // The view is drawn onto the canvas, both fixed at construction, so the value passed
            // to create is unused.
            12 -> {
                (sourceValue as View).draw(capturedArg as Canvas)
                return Unit
            }

            else -> { // store the received chart in the converter state
                // Handles every index not matched above; only the chart field of the converter
                // state is replaced, retrying while other writers change the state.
                val chart = sourceValue as Chart
                val flow = (capturedArg as ConverterViewModel).state
                do {
                    val current = flow.value
                    val newState = current.copy(chart = chart)
                } while (!flow.compareAndSet(current, newState))
                return Unit
            }
        }
    }
}
