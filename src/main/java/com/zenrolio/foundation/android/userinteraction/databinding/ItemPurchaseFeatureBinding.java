package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import f4.a_2;

/**
 * Keeps only the two text views; the check icon is required during bind but not stored.
 */
public final class ItemPurchaseFeatureBinding implements a_2 {
  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  public ItemPurchaseFeatureBinding(@NonNull TextView summary, @NonNull TextView title) {
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  public static ItemPurchaseFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check icon comes first, so a layout missing both it and a text view reports the icon.
      id = R.id.check;
      ImageView check = (ImageView) p2.a_2.x(R.id.check, rootView);
      if (check == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) p2.a_2.x(R.id.summary, rootView);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) p2.a_2.x(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ItemPurchaseFeatureBinding(summary, title);
    }
    // Resolves the first missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
