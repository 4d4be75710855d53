/*
 * Binds a plan button layout with original price, period and price text views and a progress
 * indicator. bind finds each by id with ViewBindings.findChildViewById in that order. It returns a
 * binding holding all four, or throws at the first missing one with its resource name. No root
 * view is stored or cast.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

public final class ViewPlanButtonVerticalBinding implements LayoutBinding {
  public final NoEmojiSupportTextView originalPrice;

  public final NoEmojiSupportTextView period;

  public final NoEmojiSupportTextView price;

  public final CircularProgressIndicator progress;

  public ViewPlanButtonVerticalBinding(
      NoEmojiSupportTextView originalPrice, NoEmojiSupportTextView period,
      NoEmojiSupportTextView price, CircularProgressIndicator progress) {
    this.originalPrice = originalPrice;
    this.period = period;
    this.price = price;
    this.progress = progress;
  }

  @NonNull
  public static ViewPlanButtonVerticalBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // If the root is not a ViewGroup, findChildViewById finds nothing, so the first lookup fails
    // and the error names original_price.
    missingId: {
      id = R.id.original_price;
      NoEmojiSupportTextView originalPrice = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.period;
      NoEmojiSupportTextView period = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.price;
      NoEmojiSupportTextView price = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ViewPlanButtonVerticalBinding(originalPrice, period,
          price, progress);
    }
    // Reached only via break, so id is the last value assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
