/*
 * Binds a horizontal plan-button layout by looking up title, subtitle and price TextViews and a
 * RadioButton under a root view. bind checks five IDs in order and stops at the first null result.
 * It then throws a NullPointerException whose message gives the resource name of the missing ID.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import views.ViewFinder;

import binding.LayoutBinding;

public final class ViewHorizontalPlanButtonBinding implements LayoutBinding {
    public final RadioButton radioButton;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Order is title, subtitle, price, then the radio button; swapping text arguments would show
     * text in the wrong place without any error.
     */
    public ViewHorizontalPlanButtonBinding(TextView textView, TextView textView2, TextView textView3, RadioButton radioButton) {
        this.titleText = textView;
        this.subtitleText = textView2;
        this.priceText = textView3;
        this.radioButton = radioButton;
    }

    @NonNull
    public static ViewHorizontalPlanButtonBinding bind(@NonNull View view) {
        // Before each lookup i is updated to that lookup's ID, which the final throw reports.
        int i = 2131362027;
        TextView textView = (TextView) ViewFinder.findChildView(2131362027, view);
        if (textView != null) {
            i = 2131362183;
            // This LinearLayout must exist for bind to return a binding.
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(2131362183, view);
            if (linearLayout != null) {
                i = 2131362385;
                TextView textView2 = (TextView) ViewFinder.findChildView(2131362385, view);
                if (textView2 != null) {
                    i = 2131362399;
                    TextView textView3 = (TextView) ViewFinder.findChildView(2131362399, view);
                    if (textView3 != null) {
                        i = 2131362413;
                        RadioButton radioButton = (RadioButton) ViewFinder.findChildView(2131362413, view);
                        if (radioButton != null) {
                            // Here 2131362385 becomes subtitleText and 2131362399 becomes
                            // priceText, whereas ViewPlanButtonBinding binds 2131362385 as
                            // titleText.
                            return new ViewHorizontalPlanButtonBinding(textView, textView2, textView3, radioButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
