/*
 * Resolves a vertical plans layout made of a title TextView and three HorizontalPlanButton
 * instances. bind looks them up in order and builds the binding only if all four are found;
 * otherwise it throws with the resource name of the first missing ID.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.component.HorizontalPlanButton;

import views.ViewFinder;

import binding.LayoutBinding;

public final class ViewVerticalPlansBinding implements LayoutBinding {
    public final HorizontalPlanButton firstPlanButton;
    public final HorizontalPlanButton secondPlanButton;
    public final HorizontalPlanButton thirdPlanButton;
    public final TextView titleText;

    /**
     * The text comes first as a parameter but is stored in titleText; the three buttons follow in
     * first, second, third order.
     */
    public ViewVerticalPlansBinding(TextView textView, HorizontalPlanButton horizontalPlanButton, HorizontalPlanButton horizontalPlanButton2, HorizontalPlanButton horizontalPlanButton3) {
        this.firstPlanButton = horizontalPlanButton;
        this.secondPlanButton = horizontalPlanButton2;
        this.thirdPlanButton = horizontalPlanButton3;
        this.titleText = textView;
    }

    @NonNull
    public static ViewVerticalPlansBinding bind(@NonNull View view) {
        // Each step sets i before its lookup, so the exception reports the exact view that failed.
        int i = 2131362031;
        TextView textView = (TextView) ViewFinder.findChildView(2131362031, view);
        if (textView != null) {
            i = 2131362083;
            // These three button IDs are the same ones used for plan buttons in the other plan
            // bindings, but here each is cast to HorizontalPlanButton, and a view of another type
            // throws ClassCastException.
            HorizontalPlanButton horizontalPlanButton = (HorizontalPlanButton) ViewFinder.findChildView(2131362083, view);
            if (horizontalPlanButton != null) {
                i = 2131362467;
                HorizontalPlanButton horizontalPlanButton2 = (HorizontalPlanButton) ViewFinder.findChildView(2131362467, view);
                if (horizontalPlanButton2 != null) {
                    i = 2131362571;
                    HorizontalPlanButton horizontalPlanButton3 = (HorizontalPlanButton) ViewFinder.findChildView(2131362571, view);
                    if (horizontalPlanButton3 != null) {
                        // Reached only when the title and all three buttons were found.
                        return new ViewVerticalPlansBinding(textView, horizontalPlanButton, horizontalPlanButton2, horizontalPlanButton3);
                    }
                }
            }
        }
        // If the title lookup fails, i is still 2131362031, so the message names the title view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
