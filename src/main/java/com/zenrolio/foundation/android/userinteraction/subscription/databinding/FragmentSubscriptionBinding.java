/*
 * Binds a subscription screen made of three FrameLayout slots (app bar, content and prices) under
 * a RelativeLayout root, and keeps the three slots as public fields. Lookups run in that order and
 * stop at the first null result. The thrown NullPointerException names that result's id by
 * resource name. No root reference is stored.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calculator.ai.scientific.photo.maths.solver.free.R;


public final class FragmentSubscriptionBinding {
  @NonNull
  public final FrameLayout appBarContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout pricesContainer;

  public FragmentSubscriptionBinding(@NonNull FrameLayout appBarContainer,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout pricesContainer) {
    this.appBarContainer = appBarContainer;
    this.contentContainer = contentContainer;
    this.pricesContainer = pricesContainer;
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id must be assigned before each lookup, because the code after the block reads it to build
      // the message.
      id = R.id.app_bar_container;
      FrameLayout appBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_container);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.prices_container;
      FrameLayout pricesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.prices_container);
      if (pricesContainer == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      RelativeLayout root = (RelativeLayout) rootView;
      // The RelativeLayout cast just before this return means a wrong root type throws
      // ClassCastException only after all three slots were found.
      return new FragmentSubscriptionBinding(appBarContainer, contentContainer, pricesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
