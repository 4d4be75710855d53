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

import f4.a_2;

/**
 * Carries no fields, so bind only checks that the dialog layout has all eight views and a
 * ConstraintLayout root.
 */
public final class IncludeInteractionDialogBinding implements a_2 {
  @NonNull
  public static IncludeInteractionDialogBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) p2.a_2.x(R.id.close_button, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_container;
      FrameLayout closeButtonContainer = (FrameLayout) p2.a_2.x(R.id.close_button_container, rootView);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) p2.a_2.x(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) p2.a_2.x(R.id.message, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.primary_button;
      // Both buttons must be RedistButton instances; any other type fails the cast with
      // ClassCastException instead of the missing-view error.
      RedistButton primaryButton = (RedistButton) p2.a_2.x(R.id.primary_button, rootView);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      RedistButton secondaryButton = (RedistButton) p2.a_2.x(R.id.secondary_button, rootView);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) p2.a_2.x(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_space;
      // The spacer is checked for presence even though no field keeps it.
      Space topSpace = (Space) p2.a_2.x(R.id.top_space, rootView);
      if (topSpace == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new IncludeInteractionDialogBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
