/*
 * Binds the converter screen: a currency-rates block reached through a nested binding, the keypad,
 * the toolbar, and the root itself, which is kept as a SwipeRefreshLayout. bind checks the
 * children in a fixed order and throws a NullPointerException naming the first missing id.
 */
package com.zenrolio.aicalc.feature.converter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.aicalc.design.widget.keypad.KeypadLayout;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentConverterBinding implements LayoutBinding {
    @NonNull
    public final IncludeCurrencyRatesBinding currencyRates;
    @NonNull
    public final KeypadLayout keypadLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final AppToolbar toolbar;

    public FragmentConverterBinding(@NonNull final IncludeCurrencyRatesBinding currencyRates, @NonNull final KeypadLayout keypadLayout, @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final AppToolbar toolbar) {
        this.currencyRates = currencyRates;
        this.keypadLayout = keypadLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentConverterBinding bind(@NonNull final View view) {
        int id = R.id.currencies_layout;
        final View currenciesLayout = ViewBindings.findChildViewById(view, R.id.currencies_layout);
        if (currenciesLayout != null) {
            // The nested bind runs before the keypad is looked up. If any of the included layout's
            // required views is missing, it throws its own exception, naming an id inside that
            // layout.
            final IncludeCurrencyRatesBinding currencyRates = IncludeCurrencyRatesBinding.bind(currenciesLayout);
            id = R.id.keypad_layout;
            final KeypadLayout keypadLayout = (KeypadLayout) ViewBindings.findChildViewById(view, R.id.keypad_layout);
            if (keypadLayout != null) {
                // The root is cast here, before the toolbar lookup, so a root of another type
                // fails with ClassCastException even when the toolbar is missing.
                final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                id = R.id.toolbar;
                final AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    return new FragmentConverterBinding(currencyRates, keypadLayout, swipeRefreshLayout, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
