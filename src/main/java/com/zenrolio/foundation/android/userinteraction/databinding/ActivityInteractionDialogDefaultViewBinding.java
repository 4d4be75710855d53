package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;

import f4.a_2;

import views.ViewFinder;

/**
 * Checks that the default interaction dialog view layout has image, message, both buttons, title
 * and top space; it stores none of them.
 */
public final class ActivityInteractionDialogDefaultViewBinding implements a_2 {
    @NonNull
    public static ActivityInteractionDialogDefaultViewBinding bind(@NonNull View rootView) {
        // The id advances before each lookup, so the thrown message names the first view missing
        // in this order.
        int id = R.id.image;
        ImageView image = ViewFinder.findView(R.id.image, rootView);
        if (image != null) {
            id = R.id.message;
            TextView message = ViewFinder.findView(R.id.message, rootView);
            if (message != null) {
                id = R.id.primary_button;
                RedistButton primaryButton = ViewFinder.findView(R.id.primary_button, rootView);
                if (primaryButton != null) {
                    id = R.id.secondary_button;
                    RedistButton secondaryButton = ViewFinder.findView(R.id.secondary_button, rootView);
                    if (secondaryButton != null) {
                        id = R.id.title;
                        TextView title = ViewFinder.findView(R.id.title, rootView);
                        if (title != null) {
                            id = R.id.top_space;
                            Space topSpace = ViewFinder.findView(R.id.top_space, rootView);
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
        // Any missing view leads here, and the call ends with a NullPointerException naming it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
