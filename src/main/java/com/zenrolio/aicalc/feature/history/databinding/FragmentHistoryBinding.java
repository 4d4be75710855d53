/*
 * Binds the history screen layout. bind finds the history view and the toolbar among the inflated
 * root's children and keeps typed references to them, together with the root. If either view is
 * not found, it throws a NullPointerException that names the id it could not find.
 */
package com.zenrolio.aicalc.feature.history.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.aicalc.feature.history.ui.widget.HistoryView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryBinding implements LayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HistoryView historyView;

  @NonNull
  public final AppToolbar toolbar;

  public FragmentHistoryBinding(@NonNull final LinearLayout rootView,
      @NonNull final HistoryView historyView, @NonNull final AppToolbar toolbar) {
    this.rootView = rootView;
    this.historyView = historyView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup writes its id into id before it searches. A break out of this block therefore
    // leaves id holding the first view that was not found, and the throw below names exactly that
    // one.
    missingId:
    {
      id = R.id.history_view;
      final HistoryView historyView = (HistoryView) ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
          break missingId;
      }

      id = R.id.toolbar;
      final AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
          break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type fails here with a ClassCastException, not with the missing-view error.
      return new FragmentHistoryBinding((LinearLayout) rootView, historyView, toolbar);
    }
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
