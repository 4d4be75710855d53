/*
 * Binds a toolbar view tree. bind finds seven children by id under the given root, casts each to
 * its declared widget class and returns a holder of final references to them. The class has no
 * inflate method, so the caller supplies a tree that is already built, and the root itself is not
 * kept. The first id that is not found stops the lookup and raises a NullPointerException naming
 * it.
 */
package com.zenrolio.aicalc.design.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final FrameLayout actionIconContainer;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final FrameLayout navigationIconContainer;

  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleContainer;

  public ViewToolbarBinding(@NonNull ImageView actionIcon,
      @NonNull FrameLayout actionIconContainer, @NonNull ImageView navigationIcon,
      @NonNull FrameLayout navigationIconContainer, @NonNull AppCompatEditText searchField,
      @NonNull TextView title, @NonNull FrameLayout titleContainer) {
    this.actionIcon = actionIcon;
    this.actionIconContainer = actionIconContainer;
    this.navigationIcon = navigationIcon;
    this.navigationIconContainer = navigationIconContainer;
    this.searchField = searchField;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  /**
   * id is set before each lookup so the error names the failing view, and the lookups stop at the
   * first missing child. A child of the wrong class fails its cast with ClassCastException
   * instead. rootView is never cast, so a root of any View class is accepted.
   */
  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_icon_container;
      FrameLayout actionIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionIconContainer == null) {
        break missingId;
      }

      id = R.id.navigation_icon;
      ImageView navigationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.navigation_icon_container;
      FrameLayout navigationIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationIconContainer == null) {
        break missingId;
      }

      id = R.id.search_field;
      AppCompatEditText searchField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // All seven children were found. Arguments are positional: three are FrameLayout and two are
      // ImageView, so swapping same-typed ones would compile but bind the wrong views.
      return new ViewToolbarBinding(actionIcon, actionIconContainer,
          navigationIcon, navigationIconContainer, searchField, title, titleContainer);
    }
    // Reached only through a break, with id holding the failing lookup; its full resource name
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
