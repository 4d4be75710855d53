/*
 * Checks that a label layout contains a star image and a text view, in that order, and returns a
 * binding with no fields once both are found.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import f4.a_2;

public final class ViewSubscriptionLabelBinding implements a_2 {
  @NonNull
  public static ViewSubscriptionLabelBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.star;
      AppCompatImageView star = (AppCompatImageView) p2.a_2.x(id, rootView);
      if (star == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) p2.a_2.x(id, rootView);
      if (text == null) {
        break missingId;
      }

      // Both views are discarded after the check, so a caller learns only that bind returned
      // instead of throwing the missing-id error.
      return new ViewSubscriptionLabelBinding();
    }
    // With star missing, the message names star, since text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
