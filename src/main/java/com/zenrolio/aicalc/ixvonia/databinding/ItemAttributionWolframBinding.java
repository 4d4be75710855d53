/*
 * Binds a list item whose FrameLayout root holds one TextView with the ID attribution. It exposes
 * both views through public fields and getRoot, and it throws with the resource name if the text
 * view is absent.
 */
package com.zenrolio.aicalc.ixvonia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAttributionWolframBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView attribution;

  public ItemAttributionWolframBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attribution) {
    this.rootView = rootView;
    this.attribution = attribution;
  }

  /**
   * Returns the same FrameLayout passed to the constructor, typed as FrameLayout rather than View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributionWolframBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attribution;
      TextView attribution = (TextView) ViewBindings.findChildViewById(rootView, R.id.attribution);
      if (attribution == null) {
        break missingId;
      }

      // The root is cast only after the child lookup. A missing attribution view is therefore
      // reported before a non-FrameLayout root raises ClassCastException.
      return new ItemAttributionWolframBinding((FrameLayout) rootView, attribution);
    }
    // Only one lookup exists, so reaching this line always means the view with ID attribution was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
