/*
 * Binds the widgets screen and nests the bindings of two included sections. bind finds the
 * calc_widget and converter_widget include roots and hands each to its own bind method, which
 * checks that section's children before the outer checks continue. The how-to button, scroll
 * container and toolbar are looked up after that. Any absent view, inner or outer, ends in a
 * NullPointerException naming its id.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWidgetsBinding implements LayoutBinding {
    /**
     * Built by IncludeCalcWidgetBinding.bind on the calc_widget child, so its button and
     * illustration were already checked.
     */
    public final IncludeCalcWidgetBinding calcWidget;
    public final IncludeConverterWidgetBinding converterWidget;
    public final LinearLayout howToAddWidgetButton;
    public final ScrollView scrollContainer;
    public final AppToolbar toolbar;

    public FragmentWidgetsBinding(IncludeCalcWidgetBinding includeCalcWidgetBinding, IncludeConverterWidgetBinding includeConverterWidgetBinding, LinearLayout linearLayout, ScrollView scrollView, AppToolbar appToolbar) {
        this.calcWidget = includeCalcWidgetBinding;
        this.converterWidget = includeConverterWidgetBinding;
        this.howToAddWidgetButton = linearLayout;
        this.scrollContainer = scrollView;
        this.toolbar = appToolbar;
    }

    @NonNull
    public static FragmentWidgetsBinding bind(@NonNull View view) {
        int missingId = R.id.calc_widget;
        View findView = ViewBindings.findChildViewById(view, R.id.calc_widget);
        if (findView != null) {
            // If the included layout lacks a child, the nested bind throws with that child's id,
            // and this method's missingId is not used in that case.
            IncludeCalcWidgetBinding bind = IncludeCalcWidgetBinding.bind(findView);
            missingId = R.id.converter_widget;
            View findView2 = ViewBindings.findChildViewById(view, R.id.converter_widget);
            if (findView2 != null) {
                // This runs only after the calculator section bound fully, so a layout broken in
                // both sections reports the calculator one.
                IncludeConverterWidgetBinding bind2 = IncludeConverterWidgetBinding.bind(findView2);
                missingId = R.id.how_to_add_widget_button;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.how_to_add_widget_button);
                if (linearLayout != null) {
                    missingId = R.id.scroll_container;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll_container);
                    if (scrollView != null) {
                        missingId = R.id.toolbar;
                        AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (appToolbar != null) {
                            // The root is cast to LinearLayout only after every lookup succeeds,
                            // and it is not stored among the fields.
                            LinearLayout rootLayout = (LinearLayout) view;
                            return new FragmentWidgetsBinding(bind, bind2, linearLayout, scrollView, appToolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
