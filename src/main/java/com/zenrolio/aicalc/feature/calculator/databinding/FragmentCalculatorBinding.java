/*
 * Wraps the calculator screen's root view and keeps typed references to its input area, keypad and
 * toolbar. The static bind method looks each one up by id under the given root, in a fixed order.
 * It builds the holder only when all three are present and the root is a CalculatorLayout;
 * otherwise it throws, so callers never get a partly filled instance.
 */
package com.zenrolio.aicalc.feature.calculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.aicalc.design.widget.keypad.KeypadLayout;
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.InputLayout;
import com.zenrolio.aicalc.feature.calculator.ui.widget.main.CalculatorLayout;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalculatorBinding implements LayoutBinding {
    @NonNull
    public final InputLayout inputLayout;
    @NonNull
    public final KeypadLayout keypadLayout;
    @NonNull
    public final AppToolbar toolbar;

    public FragmentCalculatorBinding(@NonNull final InputLayout inputLayout, @NonNull final KeypadLayout keypadLayout, @NonNull final AppToolbar toolbar) {
        this.inputLayout = inputLayout;
        this.keypadLayout = keypadLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentCalculatorBinding bind(@NonNull final View view) {
        // id is reassigned just before each lookup, so when a lookup returns null it still names
        // the view that was missing. For example, a layout lacking keypad_layout fails with that
        // resource name even if toolbar is also absent.
        int id = R.id.input_layout;
        final InputLayout inputLayout = (InputLayout) ViewBindings.findChildViewById(view, R.id.input_layout);
        if (inputLayout != null) {
            id = R.id.keypad_layout;
            final KeypadLayout keypadLayout = (KeypadLayout) ViewBindings.findChildViewById(view, R.id.keypad_layout);
            if (keypadLayout != null) {
                id = R.id.toolbar;
                final AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // The root view must be a CalculatorLayout
                    final CalculatorLayout calculatorLayout = (CalculatorLayout) view;
                    return new FragmentCalculatorBinding(inputLayout, keypadLayout, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
