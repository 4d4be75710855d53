/*
 * Binds an app bar component. bind looks up the close button image, its FrameLayout container and
 * a NoEmojiSupportTextView title under the root. The binding keeps all three plus the root, which
 * getRoot returns. Lookups stop at the first null result, and the id variable then names the
 * missing view in the thrown NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentAppBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout closeButtonContainer;

  @NonNull
  public final NoEmojiSupportTextView title;

  public ComponentAppBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull FrameLayout closeButtonContainer, @NonNull NoEmojiSupportTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonContainer = closeButtonContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_container;
      FrameLayout closeButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.close_button_container);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.title;
      NoEmojiSupportTextView title = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups. A missing child is
      // therefore reported before a root of the wrong type, which throws ClassCastException.
      return new ComponentAppBarBinding((FrameLayout) rootView, closeButton, closeButtonContainer,
          title);
    }
    // Example: if close_button_container is absent, id was last set to R.id.close_button_container
    // and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
