/*
 * Confirms that the main activity layout contains an ads container and a navigation host and has a
 * LinearLayout root. It then returns a binding with no fields, so none of the checked views are
 * exposed through it.
 */
package com.zenrolio.aicalc.feature.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import f4.ViewBinding;
import p2.ViewFinder;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    int id;
    // ViewFinder.find takes the id first and the root second. A null result breaks out of the
    // block, and the message names the id that failed.
    missingId:
    {
      id = R.id.ads_container;
      final FrameLayout adsContainer = (FrameLayout) ViewFinder.find(id, rootView);
      if (adsContainer == null) {
          break missingId;
      }

      id = R.id.nav_host;
      final FrameLayout navHost = (FrameLayout) ViewFinder.find(id, rootView);
      if (navHost == null) {
          break missingId;
      }

      // Fails fast if the root is not a LinearLayout.
      final LinearLayout root = (LinearLayout) rootView;
      return new ActivityMainBinding();
    }
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
