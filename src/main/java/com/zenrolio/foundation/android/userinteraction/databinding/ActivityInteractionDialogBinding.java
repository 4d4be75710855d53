/*
 * Checks that a layout holds close_button, close_button_container, content_container, konfetti and
 * touch_outside, looked up in that order, and that its root is a FrameLayout. The binding that is
 * returned keeps no reference to any of these views or to the root.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityInteractionDialogBinding implements ViewBinding {
    @NonNull
    public static ActivityInteractionDialogBinding bind(@NonNull View rootView) {
        int id = R.id.close_button;
        // Each generic lookup result is cast to its declared type on assignment, so a view with
        // the right ID but another class fails with ClassCastException instead of the missing-view
        // error.
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (closeButton != null) {
            id = R.id.close_button_container;
            FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, R.id.close_button_container);
            if (closeButtonContainer != null) {
                id = R.id.content_container;
                FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
                if (contentContainer != null) {
                    id = R.id.konfetti;
                    KonfettiView konfetti = ViewBindings.findChildViewById(rootView, R.id.konfetti);
                    if (konfetti != null) {
                        id = R.id.touch_outside;
                        View touchOutside = ViewBindings.findChildViewById(rootView, R.id.touch_outside);
                        if (touchOutside != null) {
                            // The root view is required to be a FrameLayout
                            FrameLayout root = (FrameLayout) rootView;
                            return new ActivityInteractionDialogBinding();
                        }
                    }
                }
            }
        }
        // id holds the ID of the lookup that came back null; if konfetti is absent, the message
        // names konfetti's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
