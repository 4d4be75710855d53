/*
 * Binds an app image header. bind requires an image and two NoEmojiSupportTextView texts under the
 * root, then casts the root to LinearLayout and passes that reference to the constructor, so
 * getRoot returns the same object given to bind. Lookups go image, subtitle, title and stop at the
 * first null result, which the thrown NullPointerException names by resource name.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps the LinearLayout root, the image and both texts.
 */
public final class IncludeAppImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NoEmojiSupportTextView subtitle;

  @NonNull
  public final NoEmojiSupportTextView title;

  public IncludeAppImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull NoEmojiSupportTextView subtitle, @NonNull NoEmojiSupportTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      NoEmojiSupportTextView subtitle = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      NoEmojiSupportTextView title = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      LinearLayout root = (LinearLayout) rootView;
      // root is the same object as rootView, only typed as LinearLayout. The cast above both
      // checks the type and supplies the stored root.
      return new IncludeAppImageBinding(root, image, subtitle, title);
    }
    // If subtitle and title are both absent, id still holds R.id.subtitle, so only subtitle is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
