/*
 * Checks that a subscription activity layout's root is a FragmentContainerView and returns a
 * binding without fields. The explicit null check raises a NullPointerException named rootView,
 * which the cast alone would not do for null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;


public final class ActivitySubscriptionBinding {
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails fast if the root view has an unexpected type.
    FragmentContainerView root = (FragmentContainerView) rootView;
    return new ActivitySubscriptionBinding();
  }
}
