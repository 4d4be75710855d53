/*
 * Checks that a layout holds image, message, primary_button, secondary_button, title and
 * top_space, found in that order, and that its root is a ConstraintLayout; the returned binding
 * keeps none of them. Any absent view ends the chain with a NullPointerException that names it.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

public final class ActivityInteractionDialogDefaultViewBinding implements ViewBinding {
    @NonNull
    public static ActivityInteractionDialogDefaultViewBinding bind(@NonNull View rootView) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
            if (message != null) {
                id = R.id.primary_button;
                // Both buttons must be RedistButton and are checked one after the other, primary
                // first, so when both are absent only primary_button is reported.
                RedistButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);
                if (primaryButton != null) {
                    id = R.id.secondary_button;
                    RedistButton secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
                    if (secondaryButton != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            id = R.id.top_space;
                            // top_space must be an android.widget.Space; it is the last lookup, so
                            // its absence is reported only once the other five have been found.
                            Space topSpace = ViewBindings.findChildViewById(rootView, R.id.top_space);
                            if (topSpace != null) {
                                // The root view is required to be a ConstraintLayout
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                return new ActivityInteractionDialogDefaultViewBinding();
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last ID that was set into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
