/*
 * Confirms that an inflated root is a PreferencesRecyclerView and returns a binding without
 * fields. A null root is rejected with a NullPointerException whose message is rootView, ahead of
 * the cast, because casting null would not fail.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.preference.PreferencesRecyclerView;

import f4.a_2;

public final class RedistPreferenceRecyclerViewBinding implements a_2 {
  @NonNull
  public static RedistPreferenceRecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails fast if the root view has an unexpected type.
    PreferencesRecyclerView root = (PreferencesRecyclerView) rootView;
    return new RedistPreferenceRecyclerViewBinding();
  }
}
