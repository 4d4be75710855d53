/*
 * Binds the views of a layout with button, quiz_container and toolbar. bind looks these up in that
 * order and builds the binding from the root, cast to ConstraintLayout, plus button and toolbar.
 * quiz_container must exist but is not kept. The first missing view stops bind with a
 * NullPointerException that names it.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RedistButton button;
    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull RedistButton button,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // id is moved to each view's ID just before its lookup, so when a lookup returns null the
        // error names that view; a missing toolbar, for example, reports the toolbar's resource
        // name.
        int id = R.id.button;
        RedistButton button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            id = R.id.quiz_container;
            FragmentContainerView quizContainer = ViewBindings.findChildViewById(rootView, R.id.quiz_container);
            if (quizContainer != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException,
                    // and only after all three views were found.
                    return new ActivityFeedbackBinding((ConstraintLayout) rootView,
                            button,
                            toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
