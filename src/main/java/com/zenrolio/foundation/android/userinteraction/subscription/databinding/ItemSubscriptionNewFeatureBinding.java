/*
 * Checks that a RelativeLayout root holds an ImageView with id iconImage and TextViews with ids
 * primaryLabelText and secondaryLabelText, then returns a binding with no fields.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

import binding.LayoutBinding;
import views.ViewLookup;

public final class ItemSubscriptionNewFeatureBinding implements LayoutBinding {

  /**
   * Succeeds only when all three children are found and the root is a RelativeLayout; the returned
   * object carries no views, so the children must be fetched from the root by other means.
   */
  @NonNull
  public static ItemSubscriptionNewFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView imageView = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (imageView != null) {
        id = R.id.primaryLabelText;
        TextView primaryLabelText = (TextView) ViewLookup.findChildViewById(id, rootView);
        if (primaryLabelText != null) {
          id = R.id.secondaryLabelText;
          TextView secondaryLabelText = (TextView) ViewLookup.findChildViewById(id, rootView);
          if (secondaryLabelText != null) {
            // Checks the root view's type.
            RelativeLayout root = (RelativeLayout) rootView;
            return new ItemSubscriptionNewFeatureBinding();
          }
        }
      }
      break missingId;
    }
    // Reached with id set to the first id whose lookup gave null, checked in the order iconImage,
    // primaryLabelText, secondaryLabelText.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
