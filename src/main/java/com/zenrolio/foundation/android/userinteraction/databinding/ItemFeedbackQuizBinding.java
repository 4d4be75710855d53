/*
 * Wraps a layout whose root is itself the RadioButtonRedist. bind needs no child lookups, and
 * getRoot returns the same view that the radioButton field holds.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.component.RadioButtonRedist;

import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackQuizBinding implements ViewBinding {
  @NonNull
  public final RadioButtonRedist radioButton;

  public ItemFeedbackQuizBinding(@NonNull RadioButtonRedist radioButton) {
    this.radioButton = radioButton;
  }

  @NonNull
  @Override
  public RadioButtonRedist getRoot() {
    return radioButton;
  }

  @NonNull
  public static ItemFeedbackQuizBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding around null would be returned.
    // The check instead throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    RadioButtonRedist radioButton = (RadioButtonRedist) rootView;

    return new ItemFeedbackQuizBinding(radioButton);
  }
}
