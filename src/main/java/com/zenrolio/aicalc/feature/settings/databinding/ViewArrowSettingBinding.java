/*
 * Binds the inner layout of an arrow-style settings row. bind finds an icon and a text view among
 * the root's children and keeps only those two, not the root.
 */
package com.zenrolio.aicalc.feature.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.google.android.material.imageview.ShapeableImageView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewArrowSettingBinding implements LayoutBinding {
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView text;

  public ViewArrowSettingBinding(@NonNull final ShapeableImageView icon,
      @NonNull final TextView text) {
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static ViewArrowSettingBinding bind(@NonNull final View rootView) {
    int id;
    // If the icon is missing, the text is never searched and the message names the icon id.
    missingId:
    {
      id = R.id.icon;
      final ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
          break missingId;
      }

      id = R.id.text;
      final TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
          break missingId;
      }

      // The root is neither stored nor type-checked, so any View whose children carry both ids can
      // be bound.
      return new ViewArrowSettingBinding(icon, text);
    }
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
