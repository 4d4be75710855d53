/*
 * Binds a purchase feature list item. bind requires check, summary and title views under a
 * ConstraintLayout root and keeps only the two text views. Missing views are reported by resource
 * name through the labeled-block exit, in lookup order: check, summary, title.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

public final class ItemPurchaseFeatureBinding implements ViewBinding {
  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  public ItemPurchaseFeatureBinding(@NonNull TextView summary, @NonNull TextView title) {
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  public static ItemPurchaseFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // check is looked up first, so if it is absent the exception names it even when both texts
      // exist.
      id = R.id.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, R.id.check);
      if (check == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, R.id.summary);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ItemPurchaseFeatureBinding(summary, title);
    }
    // Only the first missing view is reported. If both summary and title are absent, id still
    // holds R.id.summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
