/*
 * Binds the tabs screen. bind requires a bottom navigation and a fragment container among the
 * root's children, and a RelativeLayout root. The binding keeps only the bottom navigation.
 */
package com.zenrolio.aicalc.feature.main.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.bottomnavigation.BottomNavigation;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

public final class FragmentTabsBinding implements ViewBinding {
  @NonNull
  public final BottomNavigation bottomNavigation;

  public FragmentTabsBinding(@NonNull final BottomNavigation bottomNavigation) {
    this.bottomNavigation = bottomNavigation;
  }

  @NonNull
  public static FragmentTabsBinding bind(@NonNull final View rootView) {
    int id;
    // A missing bottom navigation is reported ahead of a missing container, because id is
    // overwritten only as each lookup begins.
    missingId:
    {
      id = R.id.bottom_navigation;
      final BottomNavigation bottomNavigation = (BottomNavigation) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
          break missingId;
      }

      // The content container is checked for presence only. It is not passed to the constructor,
      // so its reference is dropped once bind returns.
      id = R.id.content_container;
      final FragmentContainerView contentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
          break missingId;
      }

      // Fails fast if the root is not a RelativeLayout.
      final RelativeLayout root = (RelativeLayout) rootView;
      return new FragmentTabsBinding(bottomNavigation);
    }
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
