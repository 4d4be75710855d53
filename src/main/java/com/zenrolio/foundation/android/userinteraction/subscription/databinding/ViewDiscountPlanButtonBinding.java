/*
 * Binds three TextViews of a plan button, mapping ids planTitleText and planPriceText to the
 * shorter titleText and priceText fields and periodText to itself.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

import binding.LayoutBinding;
import views.ViewLookup;

public final class ViewDiscountPlanButtonBinding implements LayoutBinding {

  public ViewDiscountPlanButtonBinding(@NonNull final TextView titleText,
      @NonNull final TextView priceText, @NonNull final TextView periodText) {
    this.titleText = titleText;
    this.priceText = priceText;
    this.periodText = periodText;
  }

  @NonNull
  public static ViewDiscountPlanButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.planTitleText;
      TextView titleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (titleText != null) {
        id = R.id.planPriceText;
        TextView priceText = (TextView) ViewLookup.findChildViewById(id, rootView);
        if (priceText != null) {
          id = R.id.periodText;
          TextView periodText = (TextView) ViewLookup.findChildViewById(id, rootView);
          // No root-type cast follows the last lookup, so any view type works as root as long as
          // the three children are found.
          if (periodText != null) {
            // All three arguments are TextViews, so swapping two would compile and put the wrong
            // text view in a field.
            return new ViewDiscountPlanButtonBinding(titleText, priceText, periodText);
          }
        }
      }
      break missingId;
    }
    // With planTitleText present and planPriceText missing, for example, id is R.id.planPriceText
    // here and the message names it.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView periodText;
}
