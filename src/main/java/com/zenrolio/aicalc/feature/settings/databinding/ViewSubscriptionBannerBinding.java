/*
 * Binds the subscription banner layout. bind requires both a banner image and a banner text among
 * the root's children, but the binding keeps only the text.
 */
package com.zenrolio.aicalc.feature.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSubscriptionBannerBinding implements LayoutBinding {
  @NonNull
  public final TextView text;

  public ViewSubscriptionBannerBinding(@NonNull final TextView text) {
    this.text = text;
  }

  @NonNull
  public static ViewSubscriptionBannerBinding bind(@NonNull final View rootView) {
    int id;
    missingId:
    {
      id = R.id.subscription_banner_image;
      // Found only to enforce its presence. The local is never passed on, so the image cannot be
      // reached through this binding.
      final AppCompatImageView subscription_banner_image =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subscription_banner_image == null) {
          break missingId;
      }

      id = R.id.subscription_banner_text;
      final TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
          break missingId;
      }

      // There is no root field and no root cast, so the root's type is not checked.
      return new ViewSubscriptionBannerBinding(text);
    }
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
