/*
 * Binds a LinearLayout-rooted row that needs an ImageView with id imageView and a TextView with id
 * labelText, keeping only the label.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

import binding.LayoutBinding;
import views.ViewLookup;

public final class ItemSubscriptionFeatureBinding implements LayoutBinding {

  /**
   * Takes only the label; no field reaches the image found during bind.
   */
  public ItemSubscriptionFeatureBinding(@NonNull final TextView labelText) {
    this.labelText = labelText;
  }

  @NonNull
  public static ItemSubscriptionFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, so a row missing both views reports imageView.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (imageView != null) {
        id = R.id.labelText;
        TextView labelText = (TextView) ViewLookup.findChildViewById(id, rootView);
        if (labelText != null) {
          // Checks the root view's type.
          LinearLayout root = (LinearLayout) rootView;
          return new ItemSubscriptionFeatureBinding(labelText);
        }
      }
      break missingId;
    }
    // The message uses the resource name of id, which still holds whichever of the two lookups
    // returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public final TextView labelText;
}
