/*
 * Wraps an inflated layout whose root is a ContentScrollView and which holds a FrameLayout with id
 * content_container, and exposes both as fields. bind looks up that child and builds the binding,
 * or throws with the resource name of the missing id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeContentScrollableStandardBinding implements ViewBinding {
  public final ContentScrollView rootView;

  /**
   * The slot with id content_container. ViewBindings.findChildViewById searches the root's
   * children rather than the root itself, so this id must sit below the root.
   */
  public final FrameLayout contentContainer;

  public IncludeContentScrollableStandardBinding(ContentScrollView rootView,
      FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ContentScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContentScrollableStandardBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ContentScrollView, so the layout's
      // root must be that type.
      return new IncludeContentScrollableStandardBinding((ContentScrollView) rootView, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
