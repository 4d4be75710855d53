/*
 * Binds a column of three horizontal plan buttons. It looks up plan_button_1, plan_button_2 and
 * plan_button_3 in order with ViewBindings.findChildViewById and keeps all three. The first absent
 * id stops the chain and is named in a NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

public final class ViewPlansVerticalBinding implements LayoutBinding {
  public final PlanButtonHorizontal planButton1;

  public final PlanButtonHorizontal planButton2;

  public final PlanButtonHorizontal planButton3;

  /**
   * All three parameters share one type, so the compiler cannot catch a swapped order; bind passes
   * them as 1, 2, 3.
   */
  public ViewPlansVerticalBinding(PlanButtonHorizontal planButton1,
      PlanButtonHorizontal planButton2, PlanButtonHorizontal planButton3) {
    this.planButton1 = planButton1;
    this.planButton2 = planButton2;
    this.planButton3 = planButton3;
  }

  @NonNull
  public static ViewPlansVerticalBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.plan_button_1;
      PlanButtonHorizontal planButton1 = (PlanButtonHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (planButton1 == null) {
        break missingId;
      }

      id = R.id.plan_button_2;
      PlanButtonHorizontal planButton2 = (PlanButtonHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (planButton2 == null) {
        break missingId;
      }

      id = R.id.plan_button_3;
      PlanButtonHorizontal planButton3 = (PlanButtonHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (planButton3 == null) {
        break missingId;
      }

      return new ViewPlansVerticalBinding(planButton1, planButton2,
          planButton3);
    }
    // With plan_button_3 alone missing, the first two lookups pass and the message names
    // plan_button_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
