/*
 * Checks that a content component has two FrameLayout children, content_container and
 * content_container_background, under a BottomFadingEdgeScrollView root, then returns a binding
 * without fields. The first null lookup result exits the labeled block, and the exception message
 * names that id. The root type is checked only after both lookups succeed.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;

import f4.a_2;

public final class ComponentContentBinding implements a_2 {
  @NonNull
  public static ComponentContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) p2.a_2.x(R.id.content_container, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_container_background;
      FrameLayout contentContainerBackground = (FrameLayout) p2.a_2.x(R.id.content_container_background, rootView);
      if (contentContainerBackground == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      BottomFadingEdgeScrollView root = (BottomFadingEdgeScrollView) rootView;
      return new ComponentContentBinding();
    }
    // If both containers are absent, only content_container is reported, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
