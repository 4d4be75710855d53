/*
 * Checks that a view can act as the root of the empty view layout, then returns a binding that
 * holds no view references at all.
 */
package com.zenrolio.aicalc.feature.history.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import binding.LayoutBinding;

public final class ViewEmptyViewBinding implements LayoutBinding {
  @NonNull
  public static ViewEmptyViewBinding bind(@NonNull final View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails fast if the root is not a LinearLayout.
    final LinearLayout root = (LinearLayout) rootView;
    return new ViewEmptyViewBinding();
  }
}
