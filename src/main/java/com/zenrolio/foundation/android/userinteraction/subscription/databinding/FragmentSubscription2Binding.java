/*
 * Binds three required FrameLayout children under a RelativeLayout root, returning them as fields
 * or throwing a NullPointerException that names the first one the lookup returns null for. The
 * root's type is checked by a cast only after all three children are found.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

import binding.LayoutBinding;
import views.ViewLookup;

public final class FragmentSubscription2Binding implements LayoutBinding {

  public FragmentSubscription2Binding(@NonNull final FrameLayout primaryFrame,
      @NonNull final FrameLayout secondaryFrame, @NonNull final FrameLayout bottomFrame) {
    this.primaryFrame = primaryFrame;
    this.secondaryFrame = secondaryFrame;
    this.bottomFrame = bottomFrame;
  }

  @NonNull
  public static FragmentSubscription2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primaryFrame;
      FrameLayout primaryFrame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (primaryFrame != null) {
        id = R.id.contentFrame;
        // The secondaryFrame field gets the view with id contentFrame, not one named
        // secondaryFrame.
        FrameLayout secondaryFrame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
        if (secondaryFrame != null) {
          id = R.id.bottomFrame;
          FrameLayout bottomFrame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
          if (bottomFrame != null) {
            // Checks the root view's type.
            RelativeLayout root = (RelativeLayout) rootView;
            return new FragmentSubscription2Binding(primaryFrame, secondaryFrame, bottomFrame);
          }
        }
      }
      break missingId;
    }
    // For example, with primaryFrame found and contentFrame missing, id is R.id.contentFrame here
    // and the message ends with that id's full package:id/name string.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final FrameLayout secondaryFrame;

  @NonNull
  public final FrameLayout bottomFrame;
}
