/*
 * Checks a ConstraintLayout-rooted layout for a title, description, info text, image, two
 * RedistButton views and a top Space, then returns a binding with no fields. Lookups go through
 * p2.a_2.x in the order description, image, info, primary_button, secondary_button, title,
 * top_space.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;

import f4.a_2;

public final class SubscriptionPrileNiaBinding implements a_2 {
  @NonNull
  public static SubscriptionPrileNiaBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) p2.a_2.x(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) p2.a_2.x(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) p2.a_2.x(id, rootView);
      if (info == null) {
        break missingId;
      }

      // Both buttons are cast to RedistButton. A view with this id but of another type throws
      // ClassCastException here instead of reaching the missing-id error.
      id = R.id.primary_button;
      RedistButton primaryButton = (RedistButton) p2.a_2.x(id, rootView);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      RedistButton secondaryButton = (RedistButton) p2.a_2.x(id, rootView);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) p2.a_2.x(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = (Space) p2.a_2.x(id, rootView);
      if (topSpace == null) {
        break missingId;
      }

      // Fails if the root is not of the expected type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new SubscriptionPrileNiaBinding();
    }
    // Reached only through a break, so id holds the first absent view. With image and title both
    // missing, the message names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
