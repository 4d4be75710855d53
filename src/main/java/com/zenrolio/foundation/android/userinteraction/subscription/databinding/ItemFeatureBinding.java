/*
 * Binds a list item holding an image and two text views. It looks each one up by id in turn and
 * fails with the missing id's resource name at the first absent one. The root must be a
 * RelativeLayout, though the binding keeps only the three children.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import f4.a_2;

public final class ItemFeatureBinding implements a_2 {
  public final ImageView image;

  public final NoEmojiSupportTextView summary;

  public final NoEmojiSupportTextView title;

  public ItemFeatureBinding(ImageView image, NoEmojiSupportTextView summary,
      NoEmojiSupportTextView title) {
    this.image = image;
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  public static ItemFeatureBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run image, summary, title. If both summary and title are missing, the error names
      // summary, because the chain stops at the first null.
      id = R.id.image;
      ImageView image = (ImageView) p2.a_2.x(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.summary;
      NoEmojiSupportTextView summary = (NoEmojiSupportTextView) p2.a_2.x(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      NoEmojiSupportTextView title = (NoEmojiSupportTextView) p2.a_2.x(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Fails if the root is not of the expected type.
      RelativeLayout root = (RelativeLayout) rootView;
      // Only the three children are passed; the cast root is not stored.
      return new ItemFeatureBinding(image, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
