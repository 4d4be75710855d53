/*
 * Resolves a plans layout: header, subtitle and footer text, three PlanButton instances and a
 * TrialText, held as final fields. bind looks up nine IDs from top to bottom of its nested checks.
 * It returns a binding only if all of them are found, and otherwise throws with the resource name
 * of the first one that is missing. The button and trial IDs match those in
 * ViewDiscountPlansBinding, but here the buttons are cast to PlanButton.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import views.ViewFinder;

import binding.LayoutBinding;

public final class ViewPlansBinding implements LayoutBinding {
    public final TextView footerText;
    public final TextView headerText;
    public final PlanButton firstPlanButton;
    public final PlanButton secondPlanButton;
    public final PlanButton thirdPlanButton;
    public final TextView subtitleText;
    public final TrialText trialText;

    /**
     * Parameters are ordered differently from the fields: header text, first button, footer text,
     * subtitle text, then the second and third buttons and the trial text.
     */
    public ViewPlansBinding(TextView textView, PlanButton planButton, TextView textView2, TextView textView3, PlanButton planButton2, PlanButton planButton3, TrialText trialText) {
        this.firstPlanButton = planButton;
        this.footerText = textView2;
        this.headerText = textView;
        this.subtitleText = textView3;
        this.secondPlanButton = planButton2;
        this.thirdPlanButton = planButton3;
        this.trialText = trialText;
    }

    @NonNull
    public static ViewPlansBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so the throw below names whichever lookup returned
        // null.
        int i = 2131362027;
        TextView textView = (TextView) ViewFinder.findChildView(2131362027, view);
        if (textView != null) {
            i = 2131362028;
            // This Space and the FrameLayout below must both be present, or bind fails.
            Space space = (Space) ViewFinder.findChildView(2131362028, view);
            if (space != null) {
                i = 2131362083;
                PlanButton planButton = (PlanButton) ViewFinder.findChildView(2131362083, view);
                if (planButton != null) {
                    i = 2131362342;
                    TextView textView2 = (TextView) ViewFinder.findChildView(2131362342, view);
                    if (textView2 != null) {
                        i = 2131362343;
                        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(2131362343, view);
                        if (frameLayout != null) {
                            i = 2131362344;
                            TextView textView3 = (TextView) ViewFinder.findChildView(2131362344, view);
                            // Unlike in ViewDiscountPlansBinding, where 2131362344 becomes
                            // headerText, this view is passed on as subtitleText.
                            if (textView3 != null) {
                                i = 2131362467;
                                PlanButton planButton2 = (PlanButton) ViewFinder.findChildView(2131362467, view);
                                if (planButton2 != null) {
                                    i = 2131362571;
                                    PlanButton planButton3 = (PlanButton) ViewFinder.findChildView(2131362571, view);
                                    if (planButton3 != null) {
                                        i = 2131362612;
                                        TrialText trialText = (TrialText) ViewFinder.findChildView(2131362612, view);
                                        if (trialText != null) {
                                            // Mapping by ID: 2131362027 becomes headerText,
                                            // 2131362342 footerText, 2131362344 subtitleText, and
                                            // 2131362083, 2131362467 and 2131362571 the first,
                                            // second and third buttons.
                                            return new ViewPlansBinding(textView, planButton, textView2, textView3, planButton2, planButton3, trialText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to 2131362467 succeeds and 2131362571 returns null, i is
        // 2131362571 and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
