/*
 * Binds a layout that holds a continue button and a toolbar. Each is looked up by ID in order, and
 * the first one not found causes a throw that carries its resource name.
 */
package com.zenrolio.aicalc.ixvonia.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.foundation.android.components.RedistButton;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIxvoniaPromoBinding implements ViewBinding {
  @NonNull
  public final RedistButton continueButton;

  @NonNull
  public final AppToolbar toolbar;

  public FragmentIxvoniaPromoBinding(@NonNull RedistButton continueButton,
      @NonNull AppToolbar toolbar) {
    this.continueButton = continueButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentIxvoniaPromoBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it identifies the first missing view. For
    // example, if both are absent, continue_button is reported.
    int id;
    missingId: {
      id = R.id.continue_button;
      RedistButton continueButton = (RedistButton) ViewBindings.findChildViewById(rootView, R.id.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      // Reached only after both lookups succeed and the root has passed the RelativeLayout cast,
      // which throws ClassCastException for any other root class.
      return new FragmentIxvoniaPromoBinding(continueButton, toolbar);
    }
    // getResourceName yields the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
