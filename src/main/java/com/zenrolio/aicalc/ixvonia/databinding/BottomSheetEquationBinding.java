/*
 * Collects typed child views from an inflated layout so callers can use them through public final
 * fields without searching by ID. bind looks up nine children in a fixed order inside one labeled
 * block and keeps eight of them. The first lookup that returns null abandons the block and throws
 * an exception naming that view's resource, so a partly filled binding is never returned. The
 * constructor only stores the references it is given.
 */
package com.zenrolio.aicalc.ixvonia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.aicalc.feature.ixvonia.ui.widget.SvgView;
import com.zenrolio.foundation.android.components.RedistButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetEquationBinding implements ViewBinding {
  @NonNull
  public final RedistButton buttonRetake;

  @NonNull
  public final RedistButton buttonSolve;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final SvgView equation;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Stores the references unchanged. bind calls this only after every required lookup has
   * succeeded, so direct callers must supply valid views themselves.
   */
  public BottomSheetEquationBinding(@NonNull RedistButton retakeButton,
      @NonNull RedistButton solveButton, @NonNull LinearLayout buttonsLayout,
      @NonNull SvgView equationView, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorText, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull AppToolbar toolbar) {
    this.buttonRetake = retakeButton;
    this.buttonSolve = solveButton;
    this.buttonsLayout = buttonsLayout;
    this.equation = equationView;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BottomSheetEquationBinding bind(@NonNull View rootView) {
    // Each step assigns this before its search, so when a break leaves the block it holds the ID
    // of the view that was not found.
    int id;
    // A null lookup leaves this labeled block early and skips the return. For example, if
    // button_solve and toolbar are both absent, the break after button_solve happens first, and
    // only button_solve is reported.
    missingId: {
      id = R.id.button_retake;
      // The cast runs after the search. A view that exists under this ID but has another class
      // throws ClassCastException rather than the missing-view exception.
      RedistButton retakeButton = (RedistButton) ViewBindings.findChildViewById(rootView, R.id.button_retake);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.button_solve;
      RedistButton solveButton = (RedistButton) ViewBindings.findChildViewById(rootView, R.id.button_solve);
      if (solveButton == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.buttons_layout);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.equation;
      SvgView equationView = (SvgView) ViewBindings.findChildViewById(rootView, R.id.equation);
      if (equationView == null) {
        break missingId;
      }

      // error_icon is only checked for presence and is not kept in a field, yet its absence still
      // fails the whole bind.
      id = R.id.error_icon;
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.error_icon);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.error_layout);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_text);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new BottomSheetEquationBinding(retakeButton, solveButton,
          buttonsLayout, equationView, errorLayout, errorText, progressIndicator, toolbar);
    }
    // getResourceName turns the numeric ID into a resource name in package:type/entry form, so the
    // message shows an entry such as button_retake instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
