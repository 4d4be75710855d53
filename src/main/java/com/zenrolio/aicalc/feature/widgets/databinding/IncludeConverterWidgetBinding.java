/*
 * Binds the converter section included in the widgets screen in the same way as the calculator
 * section, but with converter_widget_bg as its background. bind requires the add button, that
 * background and the illustration, and it keeps the button and the illustration.
 * FragmentWidgetsBinding calls it on its converter_widget child.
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

public final class IncludeConverterWidgetBinding implements LayoutBinding {
    public final RedistButton addWidgetButton;
    public final ImageView illustration;

    public IncludeConverterWidgetBinding(RedistButton redistButton, ImageView imageView) {
        this.addWidgetButton = redistButton;
        this.illustration = imageView;
    }

    @NonNull
    public static IncludeConverterWidgetBinding bind(@NonNull View view) {
        int missingId = R.id.add_widget_button;
        // Each section is searched from its own root, so the shared ids add_widget_button and
        // illustration resolve within this section, not the calculator one.
        RedistButton redistButton = (RedistButton) ViewBindings.findChildViewById(view, R.id.add_widget_button);
        if (redistButton != null) {
            missingId = R.id.converter_widget_bg;
            if (((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.converter_widget_bg)) != null) {
                // If the button and background are found but the illustration is absent, the throw
                // reports R.id.illustration.
                missingId = R.id.illustration;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.illustration);
                if (imageView != null) {
                    // A root that is not a LinearLayout throws ClassCastException here, and only
                    // after all three children are present.
                    LinearLayout rootLayout = (LinearLayout) view;
                    return new IncludeConverterWidgetBinding(redistButton, imageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
