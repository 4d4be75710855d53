/*
 * Looks up the seven child views that a discount-plans layout must contain and returns them as
 * final fields: three DiscountPlanButton instances, footer and header text, and a TrialText. The
 * static bind method checks each view in a fixed order. It builds the binding only if every lookup
 * returns non-null; otherwise it throws, naming the first missing ID.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import views.ViewFinder;

import binding.LayoutBinding;

public final class ViewDiscountPlansBinding implements LayoutBinding {
    public final DiscountPlanButton firstPlanButton;
    public final TextView footerText;
    public final TextView headerText;
    public final DiscountPlanButton secondPlanButton;
    public final DiscountPlanButton thirdPlanButton;
    public final TrialText trialText;

    /**
     * Arguments are matched by position, not by name: the first TextView becomes footerText and
     * the second becomes headerText.
     */
    public ViewDiscountPlansBinding(DiscountPlanButton discountPlanButton, TextView textView, TextView textView2, DiscountPlanButton discountPlanButton2, DiscountPlanButton discountPlanButton3, TrialText trialText) {
        this.firstPlanButton = discountPlanButton;
        this.footerText = textView;
        this.headerText = textView2;
        this.secondPlanButton = discountPlanButton2;
        this.thirdPlanButton = discountPlanButton3;
        this.trialText = trialText;
    }

    @NonNull
    public static ViewDiscountPlansBinding bind(@NonNull View view) {
        // i is set to each ID before that ID is looked up, so when a null result falls through to
        // the throw, i holds exactly the missing view's ID.
        int i = 2131362083;
        DiscountPlanButton discountPlanButton = (DiscountPlanButton) ViewFinder.findChildView(2131362083, view);
        if (discountPlanButton != null) {
            i = 2131362342;
            TextView textView = (TextView) ViewFinder.findChildView(2131362342, view);
            if (textView != null) {
                i = 2131362343;
                // If no FrameLayout has this ID, bind fails just as it would for a missing plan
                // button.
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(2131362343, view);
                if (frameLayout != null) {
                    i = 2131362344;
                    TextView textView2 = (TextView) ViewFinder.findChildView(2131362344, view);
                    if (textView2 != null) {
                        i = 2131362467;
                        DiscountPlanButton discountPlanButton2 = (DiscountPlanButton) ViewFinder.findChildView(2131362467, view);
                        if (discountPlanButton2 != null) {
                            i = 2131362571;
                            DiscountPlanButton discountPlanButton3 = (DiscountPlanButton) ViewFinder.findChildView(2131362571, view);
                            if (discountPlanButton3 != null) {
                                i = 2131362612;
                                TrialText trialText = (TrialText) ViewFinder.findChildView(2131362612, view);
                                if (trialText != null) {
                                    // Reached only after all seven lookups succeed; text
                                    // 2131362342 goes to footerText and text 2131362344 goes to
                                    // headerText.
                                    return new ViewDiscountPlansBinding(discountPlanButton, textView, textView2, discountPlanButton2, discountPlanButton3, trialText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if 2131362342 returns null, i is 2131362342 here and its resource name ends
        // the message; a view of the wrong type fails earlier with ClassCastException at its cast.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
