/*
 * Runs one of four search toolbar actions on a CurrenciesFragment's view model, chosen by
 * actionId: 0 is back or close, 1 opens search, 2 clears the query, and any other id closes
 * search. The view model is fetched from the fragment when the action runs, not when the action is
 * constructed.
 */
package app.settings2;

import app.analytics.AnalyticsLoggingKt;
import app.ixvonia.ui.CurrencyListRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0<Unit> {
    public final int actionId;
    public final CurrenciesFragment fragment;

    public ToggleAction(CurrenciesFragment currenciesFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = currenciesFragment;
    }

    @Override
    public final Unit invoke() {
        CurrenciesFragment currenciesFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                CurrencyListViewModel viewModel = currenciesFragment.getViewModel();
                // While search is active, back only leaves search mode. Only when search is off
                // does it log CurrencyListClose and navigate to the currency list route.
                if (viewModel.isSearchActive()) {
                    viewModel.setSearchActive(false);
                } else {
                    AnalyticsLoggingKt.logEvent(viewModel.getAnalytics(), "CurrencyListClose");
                    viewModel.navigate(CurrencyListRoute.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                currenciesFragment.getViewModel().setSearchActive(true);
                return Unit.INSTANCE;
            case 2:
                // Clearing sets the query to empty and leaves search mode unchanged.
                currenciesFragment.getViewModel().setSearchQuery("");
                return Unit.INSTANCE;
            // Every id other than 0, 1 and 2 lands here and turns search off.
            default:
                currenciesFragment.getViewModel().setSearchActive(false);
                return Unit.INSTANCE;
        }
    }
}
