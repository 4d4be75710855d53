/*
 * Binds a plan-button layout to its title and price TextViews; bind throws with the missing view's
 * resource name if either lookup returns null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import views.ViewFinder;

import binding.LayoutBinding;

public final class ViewPlanButtonBinding implements LayoutBinding {
    public final TextView priceText;
    public final TextView titleText;

    /**
     * The first argument becomes titleText and the second becomes priceText.
     */
    public ViewPlanButtonBinding(TextView textView, TextView textView2) {
        this.titleText = textView;
        this.priceText = textView2;
    }

    @NonNull
    public static ViewPlanButtonBinding bind(@NonNull View view) {
        int i = 2131362385;
        TextView textView = (TextView) ViewFinder.findChildView(2131362385, view);
        if (textView != null) {
            i = 2131362399;
            TextView textView2 = (TextView) ViewFinder.findChildView(2131362399, view);
            if (textView2 != null) {
                return new ViewPlanButtonBinding(textView, textView2);
            }
        }
        // i still holds 2131362385 if the first lookup failed, or 2131362399 if only the second
        // did.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
