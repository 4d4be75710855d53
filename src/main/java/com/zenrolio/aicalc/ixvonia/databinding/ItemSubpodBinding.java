/*
 * Binds an item layout whose FrameLayout root holds a HorizontalScrollView, an ImageView and a
 * TextView. bind requires all three in that order but keeps only the image and the text view,
 * alongside the root. As in the other bindings, the first view that is not found ends the bind
 * with an exception naming its resource.
 */
package com.zenrolio.aicalc.ixvonia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubpodBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView plainText;

  public ItemSubpodBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView plainText) {
    this.rootView = rootView;
    this.image = image;
    this.plainText = plainText;
  }

  /**
   * Returns the stored FrameLayout with its concrete type rather than as a View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubpodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_layout must exist and be a HorizontalScrollView, but it is only checked and never
      // stored. Its absence is reported before image or plain_text is searched.
      id = R.id.content_layout;
      HorizontalScrollView contentLayout = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.plain_text;
      TextView plainText = (TextView) ViewBindings.findChildViewById(rootView, R.id.plain_text);
      if (plainText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ItemSubpodBinding((FrameLayout) rootView, image, plainText);
    }
    // id still holds the last assigned lookup, so the message names the first missing view. For
    // example, if image and plain_text are both gone, image is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
