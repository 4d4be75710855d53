/*
 * Checks that a view inflated for the calculator app widget has a LinearLayout root with display,
 * expression and result children beneath it. It returns a binding that holds no fields, so a
 * returned instance only shows that the checks passed.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class AppwidgetCalculatorBinding implements LayoutBinding {
    @NonNull
    public static AppwidgetCalculatorBinding bind(@NonNull View view) {
        LinearLayout rootLayout = (LinearLayout) view;
        int missingId = R.id.display;
        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.display)) != null) {
            missingId = R.id.expression;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.expression)) != null) {
                missingId = R.id.result;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.result)) != null) {
                    return new AppwidgetCalculatorBinding();
                }
            }
        }
        // missingId holds the id whose lookup just failed. For example, if display is found but
        // expression is absent, this line reports R.id.expression.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
