package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import f4.a_2;

/**
 * Keeps the image and both texts; the LinearLayout root is checked but not stored.
 */
public final class IncludeAppImageBinding implements a_2 {
  @NonNull
  public final ImageView image;

  @NonNull
  public final NoEmojiSupportTextView subtitle;

  @NonNull
  public final NoEmojiSupportTextView title;

  public IncludeAppImageBinding(@NonNull ImageView image,
      @NonNull NoEmojiSupportTextView subtitle, @NonNull NoEmojiSupportTextView title) {
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static IncludeAppImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are recorded before each lookup, so the message points at the first missing view.
      id = R.id.image;
      ImageView image = (ImageView) p2.a_2.x(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // Both text views must be NoEmojiSupportTextView; a plain TextView fails the cast.
      NoEmojiSupportTextView subtitle = (NoEmojiSupportTextView) p2.a_2.x(R.id.subtitle, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      NoEmojiSupportTextView title = (NoEmojiSupportTextView) p2.a_2.x(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      LinearLayout root = (LinearLayout) rootView;
      return new IncludeAppImageBinding(image, subtitle, title);
    }
    // Reached only on a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
