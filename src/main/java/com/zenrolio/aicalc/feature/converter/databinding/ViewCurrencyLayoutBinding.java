/*
 * Holds typed references to the parts of a single currency row in the converter: its code label,
 * icon, input text, and the container and horizontal scroll view around them. bind looks up five
 * ids under the given root in a fixed order and throws a NullPointerException naming the first one
 * absent. The root view is neither kept nor type-checked, so it can be any View that contains
 * these children.
 */
package com.zenrolio.aicalc.feature.converter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.RightAlignedHorizontalScrollView;
import com.zenrolio.aicalc.feature.converter.ui.widget.CurrencyIconView;
import com.zenrolio.aicalc.feature.converter.ui.widget.CurrencyInputTextView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCurrencyLayoutBinding implements LayoutBinding {
    @NonNull
    public final TextView currencyCode;
    @NonNull
    public final LinearLayout currencyContainer;
    @NonNull
    public final CurrencyIconView currencyIcon;
    @NonNull
    public final CurrencyInputTextView currencyInput;
    @NonNull
    public final RightAlignedHorizontalScrollView expressionContainer;

    /**
     * Stores references without checks; only bind verifies the views against a layout.
     */
    public ViewCurrencyLayoutBinding(@NonNull final TextView currencyCode, @NonNull final LinearLayout currencyContainer, @NonNull final CurrencyIconView currencyIcon, @NonNull final CurrencyInputTextView currencyInput, @NonNull final RightAlignedHorizontalScrollView expressionContainer) {
        this.currencyCode = currencyCode;
        this.currencyContainer = currencyContainer;
        this.currencyIcon = currencyIcon;
        this.currencyInput = currencyInput;
        this.expressionContainer = expressionContainer;
    }

    @NonNull
    public static ViewCurrencyLayoutBinding bind(@NonNull final View view) {
        // Lookup order is currency_code, currency_container, currency_icon, currency_input,
        // expression_container. If both currency_icon and expression_container are missing, the
        // message names currency_icon because the search stops there.
        int id = R.id.currency_code;
        final TextView currencyCode = (TextView) ViewBindings.findChildViewById(view, R.id.currency_code);
        if (currencyCode != null) {
            id = R.id.currency_container;
            final LinearLayout currencyContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.currency_container);
            if (currencyContainer != null) {
                id = R.id.currency_icon;
                final CurrencyIconView currencyIcon = (CurrencyIconView) ViewBindings.findChildViewById(view, R.id.currency_icon);
                if (currencyIcon != null) {
                    id = R.id.currency_input;
                    final CurrencyInputTextView currencyInput = (CurrencyInputTextView) ViewBindings.findChildViewById(view, R.id.currency_input);
                    if (currencyInput != null) {
                        id = R.id.expression_container;
                        // This id also appears in the calculator's input layout, but the lookup is
                        // scoped to this root view, so each binding resolves the container under
                        // its own root.
                        final RightAlignedHorizontalScrollView expressionContainer = (RightAlignedHorizontalScrollView) ViewBindings.findChildViewById(view, R.id.expression_container);
                        if (expressionContainer != null) {
                            return new ViewCurrencyLayoutBinding(currencyCode, currencyContainer, currencyIcon, currencyInput, expressionContainer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
