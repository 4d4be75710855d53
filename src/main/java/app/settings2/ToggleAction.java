package app.settings2;

import app.logging.Analytics;
import app.reflect.KMutableProperty0;
import app.savedstate.SavedStateDefaultProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One function object that serves four search actions on the currency list, chosen by actionId.
 */
public final class ToggleAction implements Function0 {
    public final int actionId;
    public final CurrenciesFragment fragment;

    public ToggleAction(CurrenciesFragment currenciesFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = currenciesFragment;
    }

    @Override
    public final Object invoke() {
        CurrenciesFragment currenciesFragment = this.fragment;
        switch (this.actionId) {
            // Id 0 acts as back: it closes an active search first, and only when search is
            // inactive does it log the close event and navigate away.
            case 0:
                KMutableProperty0[] fragmentProperties = CurrenciesFragment.delegatedProperties;
                CurrencyListViewModel viewModel = currenciesFragment.getViewModel();
                SavedStateDefaultProperty searchActive = viewModel.searchActiveState;
                KMutableProperty0[] properties = CurrencyListViewModel.properties;
                KMutableProperty0 property = properties[0];
                if (((Boolean) searchActive.getValue(viewModel, property)).booleanValue()) {
                    viewModel.searchActiveState.setValue(viewModel, properties[0], false);
                } else {
                    Analytics.logEvent(viewModel.analytics, "CurrencyListClose");
                    viewModel.navigate(CurrencyListRoute.INSTANCE);
                }
                return Unit.INSTANCE;
            // Id 1 opens search.
            case 1:
                KMutableProperty0[] fragmentPropertiesShow = CurrenciesFragment.delegatedProperties;
                CurrencyListViewModel viewModel2 = currenciesFragment.getViewModel();
                viewModel2.searchActiveState.setValue(viewModel2, CurrencyListViewModel.properties[0], true);
                return Unit.INSTANCE;
            // Id 2 clears the query but leaves search active.
            case 2:
                KMutableProperty0[] fragmentPropertiesClear = CurrenciesFragment.delegatedProperties;
                CurrencyListViewModel viewModel3 = currenciesFragment.getViewModel();
                viewModel3.searchQueryState.setValue(viewModel3, CurrencyListViewModel.properties[1], "");
                return Unit.INSTANCE;
            // Any other id closes search without logging or navigating.
            default:
                KMutableProperty0[] fragmentPropertiesHide = CurrenciesFragment.delegatedProperties;
                CurrencyListViewModel viewModel4 = currenciesFragment.getViewModel();
                viewModel4.searchActiveState.setValue(viewModel4, CurrencyListViewModel.properties[0], false);
                return Unit.INSTANCE;
        }
    }
}
