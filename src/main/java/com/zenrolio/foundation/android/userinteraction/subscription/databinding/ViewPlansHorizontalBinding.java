/*
 * Binds a row of three vertical plan buttons, each paired with its own vertical promo label. bind
 * looks up the three labels first and then the three buttons using ViewBindings.findChildViewById,
 * and throws at the first absent id with its resource name. All six views are required. The number
 * in a label's field name matches the number in its button's field name.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelVertical;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

public final class ViewPlansHorizontalBinding implements LayoutBinding {
  /**
   * Labels and buttons are separate views, so each label is paired with its button only by the
   * shared number 1, 2 or 3.
   */
  public final PromoLabelVertical button1PromoLabel;

  public final PromoLabelVertical button2PromoLabel;

  public final PromoLabelVertical button3PromoLabel;

  public final PlanButtonVertical planButton1;

  public final PlanButtonVertical planButton2;

  public final PlanButtonVertical planButton3;

  public ViewPlansHorizontalBinding(
      PromoLabelVertical button1PromoLabel, PromoLabelVertical button2PromoLabel,
      PromoLabelVertical button3PromoLabel, PlanButtonVertical planButton1,
      PlanButtonVertical planButton2, PlanButtonVertical planButton3) {
    this.button1PromoLabel = button1PromoLabel;
    this.button2PromoLabel = button2PromoLabel;
    this.button3PromoLabel = button3PromoLabel;
    this.planButton1 = planButton1;
    this.planButton2 = planButton2;
    this.planButton3 = planButton3;
  }

  @NonNull
  public static ViewPlansHorizontalBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // Labels are checked before buttons, so a layout missing both button_2_promo_label and
    // plan_button_1 reports button_2_promo_label.
    missingId: {
      id = R.id.button_1_promo_label;
      PromoLabelVertical button1PromoLabel = (PromoLabelVertical) ViewBindings.findChildViewById(rootView, id);
      if (button1PromoLabel == null) {
        break missingId;
      }

      id = R.id.button_2_promo_label;
      PromoLabelVertical button2PromoLabel = (PromoLabelVertical) ViewBindings.findChildViewById(rootView, id);
      if (button2PromoLabel == null) {
        break missingId;
      }

      id = R.id.button_3_promo_label;
      PromoLabelVertical button3PromoLabel = (PromoLabelVertical) ViewBindings.findChildViewById(rootView, id);
      if (button3PromoLabel == null) {
        break missingId;
      }

      id = R.id.plan_button_1;
      PlanButtonVertical planButton1 = (PlanButtonVertical) ViewBindings.findChildViewById(rootView, id);
      if (planButton1 == null) {
        break missingId;
      }

      id = R.id.plan_button_2;
      PlanButtonVertical planButton2 = (PlanButtonVertical) ViewBindings.findChildViewById(rootView, id);
      if (planButton2 == null) {
        break missingId;
      }

      id = R.id.plan_button_3;
      PlanButtonVertical planButton3 = (PlanButtonVertical) ViewBindings.findChildViewById(rootView, id);
      if (planButton3 == null) {
        break missingId;
      }

      // Arguments go labels 1 to 3, then buttons 1 to 3, matching the constructor. Swapping two of
      // the same type would still compile but would assign the wrong views.
      return new ViewPlansHorizontalBinding(button1PromoLabel,
          button2PromoLabel, button3PromoLabel, planButton1, planButton2, planButton3);
    }
    // Reached only via break, so id is the last value assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
