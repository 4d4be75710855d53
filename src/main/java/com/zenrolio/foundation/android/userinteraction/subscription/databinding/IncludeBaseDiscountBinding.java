/*
 * Binds a base discount banner. bind requires a bottom Space, two NoEmojiSupportTextView texts and
 * an image under a ConstraintLayout root, and keeps only the expiry text and the discount text.
 * The first null lookup result exits the labeled block. The code after the block turns that
 * lookup's id into a resource name for the NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import f4.a_2;

public final class IncludeBaseDiscountBinding implements a_2 {
  @NonNull
  public final NoEmojiSupportTextView discountExpireText;

  @NonNull
  public final NoEmojiSupportTextView discountText;

  public IncludeBaseDiscountBinding(@NonNull NoEmojiSupportTextView discountExpireText,
      @NonNull NoEmojiSupportTextView discountText) {
    this.discountExpireText = discountExpireText;
    this.discountText = discountText;
  }

  @NonNull
  public static IncludeBaseDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = (Space) p2.a_2.x(R.id.bottom_space, rootView);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.discount_expire_text;
      NoEmojiSupportTextView discountExpireText = (NoEmojiSupportTextView) p2.a_2.x(R.id.discount_expire_text, rootView);
      if (discountExpireText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      NoEmojiSupportTextView discountText = (NoEmojiSupportTextView) p2.a_2.x(R.id.discount_text, rootView);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.image;
      // image is looked up last, after both texts, so its absence is reported only when the other
      // three views exist.
      ImageView image = (ImageView) p2.a_2.x(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Reached only when all four children were found and the root is a ConstraintLayout. The
      // returned holder keeps no root reference.
      return new IncludeBaseDiscountBinding(discountExpireText, discountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
