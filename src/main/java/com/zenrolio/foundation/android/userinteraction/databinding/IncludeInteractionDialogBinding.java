/*
 * Checks that an interaction dialog layout contains all eight expected child views and has a
 * ConstraintLayout root, then returns a binding that holds no view references. Lookups run in a
 * fixed order. The first null result jumps out of the labeled block, and the id of that lookup
 * becomes the resource name in the NullPointerException message.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

public final class IncludeInteractionDialogBinding implements ViewBinding {
  @NonNull
  public static IncludeInteractionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it names exactly the view that was
    // absent. Views found earlier in the block are dropped.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_container;
      FrameLayout closeButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.close_button_container);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.primary_button;
      // The cast to RedistButton needs the view with this id to have that type. A view of another
      // type passes the null check but throws ClassCastException instead of the missing-view
      // exception.
      RedistButton primaryButton = (RedistButton) ViewBindings.findChildViewById(rootView, R.id.primary_button);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      RedistButton secondaryButton = (RedistButton) ViewBindings.findChildViewById(rootView, R.id.secondary_button);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.top_space);
      if (topSpace == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Reached only when all eight lookups succeeded and the root cast passed. Because the root
      // is cast after the lookups, a missing child is reported before a wrong root type.
      return new IncludeInteractionDialogBinding();
    }
    // Example: if every view is present except top_space, id is R.id.top_space here and the
    // exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
