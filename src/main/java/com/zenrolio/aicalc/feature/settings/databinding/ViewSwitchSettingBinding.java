/*
 * Binds the inner layout of a switch-style settings row. bind finds an icon, a text view and a
 * MaterialSwitch among the root's children, in that order, and keeps those three without the root.
 */
package com.zenrolio.aicalc.feature.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSwitchSettingBinding implements LayoutBinding {
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialSwitch toggle;

  public ViewSwitchSettingBinding(@NonNull final ShapeableImageView icon,
      @NonNull final TextView text, @NonNull final MaterialSwitch toggle) {
    this.icon = icon;
    this.text = text;
    this.toggle = toggle;
  }

  @NonNull
  public static ViewSwitchSettingBinding bind(@NonNull final View rootView) {
    int id;
    // Worked case: with the icon and text present but the toggle absent, id is R.id.toggle at the
    // break, and the exception names that id.
    missingId:
    {
      // These icon and text ids are the same R.id.icon and R.id.text used by
      // ViewArrowSettingBinding, so both row layouts must declare views under those ids.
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

      id = R.id.toggle;
      final MaterialSwitch toggle = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
          break missingId;
      }

      // No root cast happens here, so the row root can be any View type as long as all three
      // children are found.
      return new ViewSwitchSettingBinding(icon, text, toggle);
    }
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
