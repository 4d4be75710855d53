/*
 * Binds a carousel made of a Material TabLayout and a ViewPager2, both found by id through
 * p2.a_2.x with the tab layout checked first. A missing one ends in a NullPointerException naming
 * its resource.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.google.android.material.tabs.TabLayout;

import f4.a_2;

public final class ViewStandardFeaturesCarouselBinding implements a_2 {
  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public ViewStandardFeaturesCarouselBinding(TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewStandardFeaturesCarouselBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      // No root is cast or stored here, so no root type is checked; bind needs only that both ids
      // resolve.
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) p2.a_2.x(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) p2.a_2.x(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewStandardFeaturesCarouselBinding(tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
