/*
 * Binds the widgets promo dialog layout, whose root must be a ConstraintLayout. bind looks up five
 * children in order and stores three of them, with the root, in the new object. The illustration
 * and the new label are checked for presence and type but not stored. Callers reach the
 * description, title and primary button through the public final fields.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

public final class DialogWidgetsPromoBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to ConstraintLayout only after every child check has
     * passed.
     */
    public final ConstraintLayout rootView;
    public final TextView description;
    public final RedistButton primaryButton;
    public final TextView title;

    public DialogWidgetsPromoBinding(ConstraintLayout constraintLayout, TextView textView, RedistButton redistButton, TextView textView2) {
        this.rootView = constraintLayout;
        this.description = textView;
        this.primaryButton = redistButton;
        this.title = textView2;
    }

    @NonNull
    public static DialogWidgetsPromoBinding bind(@NonNull View view) {
        // missingId tracks the id being checked, so the exception names the first absent child.
        // For example, if description and illustration are present but new_label is absent, the
        // message names R.id.new_label.
        int missingId = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (textView != null) {
            missingId = R.id.illustration;
            if (((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.illustration)) != null) {
                missingId = R.id.new_label;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.new_label)) != null) {
                    missingId = R.id.primary_button;
                    RedistButton redistButton = (RedistButton) ViewBindings.findChildViewById(view, R.id.primary_button);
                    if (redistButton != null) {
                        missingId = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView2 != null) {
                            // Because the root cast happens here, after all lookups, a root of
                            // another type throws ClassCastException only when every child was
                            // found.
                            return new DialogWidgetsPromoBinding((ConstraintLayout) view, textView, redistButton, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
