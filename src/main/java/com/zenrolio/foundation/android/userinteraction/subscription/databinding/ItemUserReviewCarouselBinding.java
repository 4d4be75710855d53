package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import f4.a_2;

/**
 * Empty binding that only checks that both review text views exist and that the root is a
 * LinearLayout.
 */
public final class ItemUserReviewCarouselBinding implements a_2 {
  @NonNull
  public static ItemUserReviewCarouselBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // The author view is checked first, so it is named in the error when both views are absent.
    missingId: {
      id = R.id.review_author;
      TextView reviewAuthor = (TextView) p2.a_2.x(id, rootView);
      if (reviewAuthor == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = (TextView) p2.a_2.x(id, rootView);
      if (reviewText == null) {
        break missingId;
      }

      // Fails if the root is not of the expected type.
      LinearLayout root = (LinearLayout) rootView;
      return new ItemUserReviewCarouselBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
