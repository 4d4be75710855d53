/*
 * Binds the block that shows two currencies and the rate between them: the top and bottom currency
 * layouts, the rate text and the update-date view. FragmentConverterBinding calls bind on the
 * included view, so any failure here surfaces while binding the whole converter screen. Lookups
 * run in a fixed order, and the thrown NullPointerException names the first absent id.
 */
package com.zenrolio.aicalc.feature.converter.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.feature.converter.ui.widget.CurrenciesLayout;
import com.zenrolio.aicalc.feature.converter.ui.widget.CurrencyLayout;
import com.zenrolio.aicalc.feature.converter.ui.widget.CurrencyRateTextView;
import com.zenrolio.aicalc.feature.converter.ui.widget.UpdateDateView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeCurrencyRatesBinding implements LayoutBinding {
    @NonNull
    public final CurrencyLayout bottomCurrency;
    @NonNull
    public final CurrencyRateTextView rateView;
    @NonNull
    public final CurrencyLayout topCurrency;
    @NonNull
    public final UpdateDateView updateDate;

    public IncludeCurrencyRatesBinding(@NonNull final CurrencyLayout bottomCurrency, @NonNull final CurrencyRateTextView rateView, @NonNull final CurrencyLayout topCurrency, @NonNull final UpdateDateView updateDate) {
        this.bottomCurrency = bottomCurrency;
        this.rateView = rateView;
        this.topCurrency = topCurrency;
        this.updateDate = updateDate;
    }

    @NonNull
    public static IncludeCurrencyRatesBinding bind(@NonNull final View view) {
        // Order of checks: currency_bottom, currency_rate, currency_top, update_date,
        // update_date_spacer. The bottom currency is searched before the top one, so a layout
        // missing both reports currency_bottom.
        int id = R.id.currency_bottom;
        final CurrencyLayout bottomCurrency = (CurrencyLayout) ViewBindings.findChildViewById(view, R.id.currency_bottom);
        if (bottomCurrency != null) {
            id = R.id.currency_rate;
            final CurrencyRateTextView rateView = (CurrencyRateTextView) ViewBindings.findChildViewById(view, R.id.currency_rate);
            if (rateView != null) {
                id = R.id.currency_top;
                final CurrencyLayout topCurrency = (CurrencyLayout) ViewBindings.findChildViewById(view, R.id.currency_top);
                if (topCurrency != null) {
                    id = R.id.update_date;
                    final UpdateDateView updateDate = (UpdateDateView) ViewBindings.findChildViewById(view, R.id.update_date);
                    if (updateDate != null) {
                        id = R.id.update_date_spacer;
                        // The spacer is required, but its reference is discarded right after the
                        // null test, so no field exposes it.
                        if (((Space) ViewBindings.findChildViewById(view, R.id.update_date_spacer)) != null) {
                            // The root view must be a CurrenciesLayout
                            final CurrenciesLayout currenciesLayout = (CurrenciesLayout) view;
                            return new IncludeCurrencyRatesBinding(bottomCurrency, rateView, topCurrency, updateDate);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
