/*
 * Keeps typed references to the currency screen's list, its empty-result label and its toolbar.
 * bind finds the three by id beneath the root in order, then requires the root to be a
 * ConstraintLayout, and only then constructs the holder. The class implements binding.ViewBinding
 * rather than LayoutBinding.
 */
package com.zenrolio.aicalc.feature.converter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.aicalc.feature.converter.list.ui.widget.EmptyListMessageTextView;
import com.zenrolio.aicalc.feature.converter.list.ui.widget.recyclerview.CurrenciesList;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCurrenciesBinding implements ViewBinding {
    @NonNull
    public final CurrenciesList currenciesList;
    @NonNull
    public final EmptyListMessageTextView emptyLabel;
    @NonNull
    public final AppToolbar toolbar;

    public FragmentCurrenciesBinding(@NonNull final CurrenciesList currenciesList, @NonNull final EmptyListMessageTextView emptyLabel, @NonNull final AppToolbar toolbar) {
        this.currenciesList = currenciesList;
        this.emptyLabel = emptyLabel;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentCurrenciesBinding bind(@NonNull final View view) {
        // Starting id at currencies_list means a layout missing the list reports that id; each
        // later assignment moves the reported id forward to the view about to be searched.
        int id = R.id.currencies_list;
        final CurrenciesList currenciesList = (CurrenciesList) ViewBindings.findChildViewById(view, R.id.currencies_list);
        if (currenciesList != null) {
            id = R.id.empty_search_label;
            final EmptyListMessageTextView emptyLabel = (EmptyListMessageTextView) ViewBindings.findChildViewById(view, R.id.empty_search_label);
            if (emptyLabel != null) {
                id = R.id.toolbar;
                final AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // The root view must be a ConstraintLayout
                    final ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    return new FragmentCurrenciesBinding(currenciesList, emptyLabel, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
