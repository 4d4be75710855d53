/*
 * Holds a layout whose root is a LinearLayout and references none of its children; bind only
 * checks for null and casts.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class IncludeFeaturesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public IncludeFeaturesBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFeaturesBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException named rootView; a root of another
    // type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeFeaturesBinding((LinearLayout) rootView);
  }
}
