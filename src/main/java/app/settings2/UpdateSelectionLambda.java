/*
 * A three-argument suspend transform that takes the search-active flag, the query and a
 * continuation, and writes the matching toolbar mode into the view model's UI state flow. invoke
 * builds a fresh instance carrying the two values and runs its body at once. The body never
 * suspends and returns Unit. Instances share only the view model, so concurrent calls touch
 * nothing in common except the state flow, which the retry loop handles.
 */
package app.settings2;

import app.coroutines.Continuation2;
import app.coroutines.base.ContinuationImpl;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.currency.ui.CurrencyNone;
import app.currency.ui.CurrencyUiState;
import app.currency.ui.SearchToolbarMode;
import app.flow.MutableStateFlow;
import app.functions.FlowTransform;

import kotlin.ResultKt;
import kotlin.Unit;

public final class UpdateSelectionLambda extends ContinuationImpl implements FlowTransform {
    public boolean searchActive;
    public String query;
    public final CurrencyListViewModel viewModel;

    public UpdateSelectionLambda(CurrencyListViewModel currencyListViewModel, Continuation2 continuation) {
        super(3, continuation);
        this.viewModel = currencyListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean active = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        UpdateSelectionLambda updateSelectionLambda = new UpdateSelectionLambda(this.viewModel, (Continuation2) obj3);
        updateSelectionLambda.searchActive = active;
        updateSelectionLambda.query = str;
        return updateSelectionLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        boolean active = this.searchActive;
        String str = this.query;
        MutableStateFlow stateFlow = this.viewModel.uiStateFlow;
        Object value;
        CurrencyUiState updatedState;
        // Retries until the new state is stored without a concurrent change
        do {
            value = stateFlow.getValue();
            CurrencyUiState currencyUiState = (CurrencyUiState) value;
            // Active search stores the query in a SearchToolbarMode, and inactive search resets to
            // CurrencyNone; the other fields are taken from the current state through copy.
            updatedState = CurrencyUiState.copy(currencyUiState, active ? new SearchToolbarMode(str) : CurrencyNone.INSTANCE, null, 2);
        } while (!stateFlow.compareAndSet(value, updatedState));
        return Unit.INSTANCE;
    }
}
