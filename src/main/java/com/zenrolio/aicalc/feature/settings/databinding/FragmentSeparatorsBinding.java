/*
 * Binds the separator settings screen. bind looks up thirteen named child views of a
 * RelativeLayout root in a fixed order, casts each to its widget type, and passes them with the
 * root to the constructor. The resulting object holds final references to the views inside that
 * hierarchy, not copies of them. Lookup stops at the first missing id and raises a
 * NullPointerException naming it. A view found with the wrong type raises a ClassCastException
 * instead.
 */
package com.zenrolio.aicalc.feature.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.aicalc.feature.settings.ui.widget.RightAlignedRadioButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSeparatorsBinding implements LayoutBinding {
  /**
   * Root of the bound layout. It is typed as RelativeLayout because bind casts the passed view to
   * that type before construction.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * decimalComma and decimalPoint are separate RightAlignedRadioButton views, each found directly
   * on the root under its own id.
   */
  @NonNull
  public final RightAlignedRadioButton decimalComma;

  @NonNull
  public final RightAlignedRadioButton decimalPoint;

  /**
   * This RadioGroup is held apart from the radio buttons. bind looks every button up on the root
   * by id, not through this group.
   */
  @NonNull
  public final RadioGroup decimalSeparatorGroup;

  /**
   * Typed as a Material Components MaterialSwitch, so callers can read or set its checked state
   * without a cast.
   */
  @NonNull
  public final MaterialSwitch enableSwitch;

  @NonNull
  public final RadioGroup groupingSeparatorGroup;

  /**
   * A plain TextView; nothing in this class sets its text.
   */
  @NonNull
  public final TextView separatorPreview;

  /**
   * A LinearLayout found among the root's children. It is distinct from the root, which is a
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout settingsBlock;

  /**
   * Five RightAlignedRadioButton fields follow (apostrophe, comma, none, point, space). Each is a
   * distinct view found under its own id.
   */
  @NonNull
  public final RightAlignedRadioButton thousandApostrophe;

  @NonNull
  public final RightAlignedRadioButton thousandComma;

  @NonNull
  public final RightAlignedRadioButton thousandNone;

  @NonNull
  public final RightAlignedRadioButton thousandPoint;

  @NonNull
  public final RightAlignedRadioButton thousandSpace;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Stores the references without checking them. Only bind guarantees that every argument is
   * non-null, because it breaks out before construction on any miss.
   */
  public FragmentSeparatorsBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RightAlignedRadioButton decimalComma,
      @NonNull final RightAlignedRadioButton decimalPoint,
      @NonNull final RadioGroup decimalSeparatorGroup, @NonNull final MaterialSwitch enableSwitch,
      @NonNull final RadioGroup groupingSeparatorGroup, @NonNull final TextView separatorPreview,
      @NonNull final LinearLayout settingsBlock,
      @NonNull final RightAlignedRadioButton thousandApostrophe,
      @NonNull final RightAlignedRadioButton thousandComma,
      @NonNull final RightAlignedRadioButton thousandNone,
      @NonNull final RightAlignedRadioButton thousandPoint,
      @NonNull final RightAlignedRadioButton thousandSpace, @NonNull final AppToolbar toolbar) {
    this.rootView = rootView;
    this.decimalComma = decimalComma;
    this.decimalPoint = decimalPoint;
    this.decimalSeparatorGroup = decimalSeparatorGroup;
    this.enableSwitch = enableSwitch;
    this.groupingSeparatorGroup = groupingSeparatorGroup;
    this.separatorPreview = separatorPreview;
    this.settingsBlock = settingsBlock;
    this.thousandApostrophe = thousandApostrophe;
    this.thousandComma = thousandComma;
    this.thousandNone = thousandNone;
    this.thousandPoint = thousandPoint;
    this.thousandSpace = thousandSpace;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSeparatorsBinding bind(@NonNull final View rootView) {
    int id;
    // Worked case: suppose decimal_comma and decimal_point are found but decimal_separator_group
    // is not. At the break, id holds R.id.decimal_separator_group, and the message ends with that
    // id's resource name in package:id/name form.
    missingId:
    {
      id = R.id.decimal_comma;
      final RightAlignedRadioButton decimalComma =
          (RightAlignedRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (decimalComma == null) {
          break missingId;
      }

      id = R.id.decimal_point;
      final RightAlignedRadioButton decimalPoint =
          (RightAlignedRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (decimalPoint == null) {
          break missingId;
      }

      id = R.id.decimal_separator_group;
      // Each cast assumes the layout declares this id on a view of the named type. A mismatch
      // throws ClassCastException at this point instead of the missing-view error.
      final RadioGroup decimalSeparatorGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (decimalSeparatorGroup == null) {
          break missingId;
      }

      id = R.id.enable_switch;
      final MaterialSwitch enableSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
          break missingId;
      }

      id = R.id.grouping_separator_group;
      final RadioGroup groupingSeparatorGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupingSeparatorGroup == null) {
          break missingId;
      }

      id = R.id.separator_preview;
      final TextView separatorPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (separatorPreview == null) {
          break missingId;
      }

      id = R.id.settings_block;
      final LinearLayout settingsBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsBlock == null) {
          break missingId;
      }

      id = R.id.thousand_apostrophe;
      final RightAlignedRadioButton thousandApostrophe =
          (RightAlignedRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thousandApostrophe == null) {
          break missingId;
      }

      id = R.id.thousand_comma;
      final RightAlignedRadioButton thousandComma =
          (RightAlignedRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thousandComma == null) {
          break missingId;
      }

      id = R.id.thousand_none;
      final RightAlignedRadioButton thousandNone =
          (RightAlignedRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thousandNone == null) {
          break missingId;
      }

      id = R.id.thousand_point;
      final RightAlignedRadioButton thousandPoint =
          (RightAlignedRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thousandPoint == null) {
          break missingId;
      }

      id = R.id.thousand_space;
      final RightAlignedRadioButton thousandSpace =
          (RightAlignedRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thousandSpace == null) {
          break missingId;
      }

      id = R.id.toolbar;
      final AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
          break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed. A wrong root type is therefore
      // reported after any missing child, never before it.
      return new FragmentSeparatorsBinding((RelativeLayout) rootView, decimalComma, decimalPoint,
          decimalSeparatorGroup, enableSwitch, groupingSeparatorGroup, separatorPreview,
          settingsBlock, thousandApostrophe, thousandComma, thousandNone, thousandPoint,
          thousandSpace, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string for the message.
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
