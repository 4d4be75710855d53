/*
 * Binds a layout made of a RecyclerView and a toolbar. It looks each up by ID in a fixed order and
 * throws with the resource name of the first one that is missing.
 */
package com.zenrolio.aicalc.ixvonia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSolutionBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppToolbar toolbar;

  public FragmentSolutionBinding(@NonNull RecyclerView recyclerView,
      @NonNull AppToolbar toolbar) {
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSolutionBinding bind(@NonNull View rootView) {
    // Assigned before each search so that a break leaves it holding the failing ID. recycler_view
    // is checked first, so it is reported if both views are absent.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;
      // Returned only once both views are found and the root has passed the LinearLayout cast,
      // which throws ClassCastException for any other root class.
      return new FragmentSolutionBinding(recyclerView, toolbar);
    }
    // The numeric ID becomes a package:type/entry name, so the message reads as a resource entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
