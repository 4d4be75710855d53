/*
 * Binds one history list item. bind finds the expression text, the menu button and the result text
 * among the item root's children, in that order, and wraps them with the root. Unlike the screen
 * bindings, the root is kept as a plain View, so no root type is required.
 */
package com.zenrolio.aicalc.feature.history.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHistoryBinding implements LayoutBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView expressionView;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView resultView;

  public ItemHistoryBinding(@NonNull final View rootView, @NonNull final TextView expressionView,
      @NonNull final ImageView menuButton, @NonNull final TextView resultView) {
    this.rootView = rootView;
    this.expressionView = expressionView;
    this.menuButton = menuButton;
    this.resultView = resultView;
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull final View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. If expression_view and
    // result_view are both absent, the message names only expression_view, because result_view is
    // never searched.
    missingId:
    {
      id = R.id.expression_view;
      final TextView expressionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expressionView == null) {
          break missingId;
      }

      id = R.id.menu_button;
      final ImageView menuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
          break missingId;
      }

      id = R.id.result_view;
      final TextView resultView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
          break missingId;
      }

      return new ItemHistoryBinding(rootView, expressionView, menuButton, resultView);
    }
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
