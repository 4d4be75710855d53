/*
 * Binds one row of a currency list: a check mark image, code and name text views, and the currency
 * icon. bind requires all four by id under the row view. It keeps the row itself as root without
 * any type check, so any View subclass is accepted as the row.
 */
package com.zenrolio.aicalc.feature.converter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.feature.converter.ui.widget.CurrencyIconView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCurrencyBinding implements LayoutBinding {
    @NonNull
    public final ImageView check;
    @NonNull
    public final TextView code;
    @NonNull
    public final CurrencyIconView icon;
    @NonNull
    public final TextView name;
    /**
     * Set to exactly the view passed to bind; it is the only field not found by id.
     */
    @NonNull
    public final View root;

    public ItemCurrencyBinding(@NonNull final View root, @NonNull final ImageView check, @NonNull final TextView code, @NonNull final CurrencyIconView icon, @NonNull final TextView name) {
        this.root = root;
        this.check = check;
        this.code = code;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public static ItemCurrencyBinding bind(@NonNull final View view) {
        int id = R.id.check;
        final ImageView check = (ImageView) ViewBindings.findChildViewById(view, R.id.check);
        if (check != null) {
            id = R.id.code;
            final TextView code = (TextView) ViewBindings.findChildViewById(view, R.id.code);
            if (code != null) {
                id = R.id.icon;
                final CurrencyIconView icon = (CurrencyIconView) ViewBindings.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    id = R.id.name;
                    final TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (name != null) {
                        // Reached only after check, code, icon and name were all non-null, so
                        // every field of the new instance refers to a view from this row.
                        return new ItemCurrencyBinding(view, check, code, icon, name);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
