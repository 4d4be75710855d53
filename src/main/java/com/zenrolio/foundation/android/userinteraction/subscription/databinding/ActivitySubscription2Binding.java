/*
 * Checks that a root view is non-null and is a FragmentContainerView, then returns a binding that
 * keeps no view references.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import binding.LayoutBinding;

public final class ActivitySubscription2Binding implements LayoutBinding {

  @NonNull
  public static ActivitySubscription2Binding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Checks the root view's type.
    FragmentContainerView rootView2 = (FragmentContainerView) rootView;
    return new ActivitySubscription2Binding();
  }

}
