/*
 * Binds a layout whose root is itself a ContentScrollView, storing the root and its one required
 * child FrameLayout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView;

import binding.LayoutBinding;
import views.ViewLookup;

public final class IncludeContentScrollableBinding implements LayoutBinding {

  public IncludeContentScrollableBinding(@NonNull final ContentScrollView rootView,
      @NonNull final FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public static IncludeContentScrollableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (contentFrame != null) {
        // Unlike the other bindings here, the root cast result is kept as the rootView field, and
        // it runs only after contentFrame is found, so a missing child is reported before a wrong
        // root type.
        return new IncludeContentScrollableBinding((ContentScrollView) rootView, contentFrame);
      }
      break missingId;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Same object as the view passed to bind, typed as ContentScrollView.
   */
  @NonNull
  public final ContentScrollView rootView;

  @NonNull
  public final FrameLayout contentFrame;
}
