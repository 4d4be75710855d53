/*
 * Checks that a layout contains close_button, description, no_internet_image_view and title, found
 * in that order through ViewFinder.findView, and that its root is a ConstraintLayout; the returned
 * binding keeps none of them.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;

import f4.a_2;

import views.ViewFinder;

public final class DialogNoInternetBinding implements a_2 {
    @NonNull
    public static DialogNoInternetBinding bind(@NonNull View rootView) {
        int id = R.id.close_button;
        // ViewFinder.findView takes the ID first and the root second; a null result from any
        // lookup skips to the exception below.
        RedistButton closeButton = ViewFinder.findView(R.id.close_button, rootView);
        if (closeButton != null) {
            id = R.id.description;
            TextView description = ViewFinder.findView(R.id.description, rootView);
            if (description != null) {
                id = R.id.no_internet_image_view;
                ImageView noInternetImageView = ViewFinder.findView(R.id.no_internet_image_view, rootView);
                if (noInternetImageView != null) {
                    id = R.id.title;
                    TextView title = ViewFinder.findView(R.id.title, rootView);
                    if (title != null) {
                        // The root view is required to be a ConstraintLayout
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new DialogNoInternetBinding();
                    }
                }
            }
        }
        // With title missing, id was last set to the title ID, so the message names the title
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
