package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;

import f4.a_2;

/**
 * Binding for the widgets screen. It nests the calculator and converter widget bindings and holds
 * no reference to the root view.
 */
public final class FragmentWidgetsBinding implements a_2 {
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

    /**
     * Each included layout is bound as soon as it is found, so a missing child inside an include
     * throws from that include's bind. That exception names the inner ID, not one from this
     * layout.
     */
    @NonNull
    public static FragmentWidgetsBinding bind(@NonNull View view) {
        int missingId = R.id.calc_widget;
        View findView = p2.a_2.x(R.id.calc_widget, view);
        if (findView != null) {
            IncludeCalcWidgetBinding bind = IncludeCalcWidgetBinding.bind(findView);
            missingId = R.id.converter_widget;
            View findView2 = p2.a_2.x(R.id.converter_widget, view);
            if (findView2 != null) {
                IncludeConverterWidgetBinding bind2 = IncludeConverterWidgetBinding.bind(findView2);
                missingId = R.id.how_to_add_widget_button;
                LinearLayout linearLayout = (LinearLayout) p2.a_2.x(R.id.how_to_add_widget_button, view);
                if (linearLayout != null) {
                    missingId = R.id.scroll_container;
                    ScrollView scrollView = (ScrollView) p2.a_2.x(R.id.scroll_container, view);
                    if (scrollView != null) {
                        missingId = R.id.toolbar;
                        AppToolbar appToolbar = (AppToolbar) p2.a_2.x(R.id.toolbar, view);
                        if (appToolbar != null) {
                            // The root is cast to LinearLayout only after all children are found
                            // and is never stored; a wrong root type throws ClassCastException at
                            // this point.
                            LinearLayout rootLayout = (LinearLayout) view;
                            return new FragmentWidgetsBinding(bind, bind2, linearLayout, scrollView, appToolbar);
                        }
                    }
                }
            }
        }
        // Only IDs looked up directly in this layout reach this message; failures inside the
        // includes are thrown earlier by their own bind.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
