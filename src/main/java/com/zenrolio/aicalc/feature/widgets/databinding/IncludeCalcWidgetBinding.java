/*
 * Binds the calculator section included in the widgets screen. bind requires an add button, a
 * background image and an illustration beneath the root, and it keeps the button and the
 * illustration. FragmentWidgetsBinding calls it on its calc_widget child.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;
import com.google.android.material.imageview.ShapeableImageView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeCalcWidgetBinding implements LayoutBinding {
    public final RedistButton addWidgetButton;
    public final ImageView illustration;

    public IncludeCalcWidgetBinding(RedistButton redistButton, ImageView imageView) {
        this.addWidgetButton = redistButton;
        this.illustration = imageView;
    }

    @NonNull
    public static IncludeCalcWidgetBinding bind(@NonNull View view) {
        // Lookups run in the order button, background, illustration, and missingId names the first
        // absent one. For example, it names R.id.calc_widget_bg when only the button is found.
        int missingId = R.id.add_widget_button;
        RedistButton redistButton = (RedistButton) ViewBindings.findChildViewById(view, R.id.add_widget_button);
        if (redistButton != null) {
            missingId = R.id.calc_widget_bg;
            // The background is checked for presence and type only and is not kept in the binding.
            if (((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.calc_widget_bg)) != null) {
                missingId = R.id.illustration;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.illustration);
                if (imageView != null) {
                    // The root must be a LinearLayout. It is cast only after all three children
                    // are found and is not kept.
                    LinearLayout rootLayout = (LinearLayout) view;
                    return new IncludeCalcWidgetBinding(redistButton, imageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
