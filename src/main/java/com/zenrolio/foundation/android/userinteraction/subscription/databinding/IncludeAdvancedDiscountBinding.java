/*
 * Binds an advanced discount banner. bind requires six children under a LinearLayout root: a
 * bottom Space, the campaign and expiry texts, the expiry container, the expiry icon and a
 * ShapeableImageView. Five of them become public final fields; the Space is checked but not
 * stored. A null lookup result leaves the labeled block, and the id set just before it becomes the
 * resource name in the NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.google.android.material.imageview.ShapeableImageView;

import f4.a_2;

public final class IncludeAdvancedDiscountBinding implements a_2 {
  @NonNull
  public final AppCompatTextView campaignText;

  @NonNull
  public final LinearLayout containerExpire;

  @NonNull
  public final AppCompatTextView discountExpireText;

  @NonNull
  public final ImageView iconExpire;

  @NonNull
  public final ShapeableImageView image;

  public IncludeAdvancedDiscountBinding(@NonNull AppCompatTextView campaignText,
      @NonNull LinearLayout containerExpire, @NonNull AppCompatTextView discountExpireText,
      @NonNull ImageView iconExpire, @NonNull ShapeableImageView image) {
    this.campaignText = campaignText;
    this.containerExpire = containerExpire;
    this.discountExpireText = discountExpireText;
    this.iconExpire = iconExpire;
    this.image = image;
  }

  @NonNull
  public static IncludeAdvancedDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_space;
      // bottom_space is looked up first, so a layout lacking it is reported as missing
      // bottom_space before any other view is checked.
      Space bottomSpace = (Space) p2.a_2.x(R.id.bottom_space, rootView);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.campaign_text;
      AppCompatTextView campaignText = (AppCompatTextView) p2.a_2.x(R.id.campaign_text, rootView);
      if (campaignText == null) {
        break missingId;
      }

      id = R.id.container_expire;
      LinearLayout containerExpire = (LinearLayout) p2.a_2.x(R.id.container_expire, rootView);
      if (containerExpire == null) {
        break missingId;
      }

      id = R.id.discount_expire_text;
      AppCompatTextView discountExpireText = (AppCompatTextView) p2.a_2.x(R.id.discount_expire_text, rootView);
      if (discountExpireText == null) {
        break missingId;
      }

      id = R.id.icon_expire;
      ImageView iconExpire = (ImageView) p2.a_2.x(R.id.icon_expire, rootView);
      if (iconExpire == null) {
        break missingId;
      }

      id = R.id.image;
      // image must be a ShapeableImageView. A plain ImageView with this id passes the null check
      // but fails the cast with ClassCastException.
      ShapeableImageView image = (ShapeableImageView) p2.a_2.x(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      LinearLayout root = (LinearLayout) rootView;
      return new IncludeAdvancedDiscountBinding(campaignText, containerExpire, discountExpireText,
          iconExpire, image);
    }
    // Example: if all views are present except icon_expire, id holds R.id.icon_expire and the
    // message ends in icon_expire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
