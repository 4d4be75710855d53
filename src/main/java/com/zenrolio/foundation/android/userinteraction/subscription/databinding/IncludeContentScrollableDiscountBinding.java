/*
 * Binds a scrollable discount content area. bind requires one FrameLayout child with id
 * content_container and stores it together with the root cast to ContentScrollView. A null lookup
 * result exits the labeled block, and the NullPointerException names content_container.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView;

import f4.a_2;

public final class IncludeContentScrollableDiscountBinding implements a_2 {
  @NonNull
  public final ContentScrollView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  public IncludeContentScrollableDiscountBinding(@NonNull ContentScrollView rootView,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @NonNull
  public static IncludeContentScrollableDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) p2.a_2.x(R.id.content_container, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      // The root cast happens only after the child lookup succeeds. A missing container is
      // therefore reported before a wrong root type, which throws ClassCastException.
      return new IncludeContentScrollableDiscountBinding((ContentScrollView) rootView,
          contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
