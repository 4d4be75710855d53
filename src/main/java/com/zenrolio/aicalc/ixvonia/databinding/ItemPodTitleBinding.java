/*
 * Binds an item layout whose FrameLayout root holds a SolutionPodTitleTextView with the ID title.
 * It stores both in public fields, returns the root from getRoot, and throws with the resource
 * name when the title view cannot be found.
 */
package com.zenrolio.aicalc.ixvonia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.feature.ixvonia.solution.ui.widget.SolutionPodTitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPodTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SolutionPodTitleTextView title;

  public ItemPodTitleBinding(@NonNull FrameLayout rootView,
      @NonNull SolutionPodTitleTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  /**
   * Returns the stored FrameLayout with its concrete type, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // A view with ID title of another class throws ClassCastException here, not the missing-view
      // exception.
      SolutionPodTitleTextView title = (SolutionPodTitleTextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root cast follows the successful lookup, so a root that is not a FrameLayout fails
      // only after the title is found.
      return new ItemPodTitleBinding((FrameLayout) rootView, title);
    }
    // With a single lookup, this line is reached only when title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
