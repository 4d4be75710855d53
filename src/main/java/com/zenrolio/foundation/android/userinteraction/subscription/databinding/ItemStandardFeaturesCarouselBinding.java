/*
 * Checks that a carousel item layout has two image views, two text views and a text container
 * under a LinearLayout root, testing them in a fixed order.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import f4.a_2;

public final class ItemStandardFeaturesCarouselBinding implements a_2 {
  @NonNull
  public static ItemStandardFeaturesCarouselBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      // Each found view is held only in a local, so the lookups act as presence checks. The first
      // null sends control to the error below with that id.
      id = R.id.background;
      AppCompatImageView background = (AppCompatImageView) p2.a_2.x(id, rootView);
      if (background == null) {
        break missingId;
      }

      id = R.id.foreground;
      AppCompatImageView foreground = (AppCompatImageView) p2.a_2.x(id, rootView);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) p2.a_2.x(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = (LinearLayout) p2.a_2.x(id, rootView);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) p2.a_2.x(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Fails if the root is not of the expected type.
      LinearLayout root = (LinearLayout) rootView;
      // The returned binding carries no view references, so callers cannot reach the five views
      // through it; it only signals that bind succeeded.
      return new ItemStandardFeaturesCarouselBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
