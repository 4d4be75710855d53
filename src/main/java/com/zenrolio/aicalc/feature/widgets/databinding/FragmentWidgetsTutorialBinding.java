/*
 * Binds the widgets tutorial screen, whose root must be a LinearLayout. bind checks four children
 * in order and keeps the root, the illustration and the toolbar. The calc_widget_bg image and the
 * scroll container must exist but are not stored.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWidgetsTutorialBinding implements LayoutBinding {
    public final LinearLayout rootView;
    public final ImageView illustration;
    public final AppToolbar toolbar;

    public FragmentWidgetsTutorialBinding(LinearLayout linearLayout, ImageView imageView, AppToolbar appToolbar) {
        this.rootView = linearLayout;
        this.illustration = imageView;
        this.toolbar = appToolbar;
    }

    @NonNull
    public static FragmentWidgetsTutorialBinding bind(@NonNull View view) {
        // calc_widget_bg is checked first, so a layout missing both it and the illustration
        // reports calc_widget_bg.
        int missingId = R.id.calc_widget_bg;
        if (((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.calc_widget_bg)) != null) {
            missingId = R.id.illustration;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.illustration);
            if (imageView != null) {
                missingId = R.id.scroll_container;
                if (((ScrollView) ViewBindings.findChildViewById(view, R.id.scroll_container)) != null) {
                    missingId = R.id.toolbar;
                    AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (appToolbar != null) {
                        // Casting the root here means a root that is not a LinearLayout throws
                        // ClassCastException, but only once all four children were found.
                        return new FragmentWidgetsTutorialBinding((LinearLayout) view, imageView, appToolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
