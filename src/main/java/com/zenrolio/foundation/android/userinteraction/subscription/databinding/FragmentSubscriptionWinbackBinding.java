/*
 * Validates a ConstraintLayout-rooted layout by looking up eleven views in order and keeping eight
 * of them, with a NullPointerException naming the first view the lookup returns null for. Three
 * views (discountTextView, scrollView, importantTextView) must be present but are held by no
 * field. Field names and ids often differ, so the constructor arguments in bind decide which view
 * each field holds.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel;
import com.google.android.material.appbar.MaterialToolbar;

import binding.LayoutBinding;
import views.ViewLookup;

public final class FragmentSubscriptionWinbackBinding implements LayoutBinding {

  public FragmentSubscriptionWinbackBinding(@NonNull final TextView titleText,
      @NonNull final TextView subtitleText,
      @NonNull final WinBackFeaturesCarousel featuresCarousel,
      @NonNull final DiscountPlansView discountPlans, @NonNull final RedistButton continueButton,
      @NonNull final TextView footerText, @NonNull final MaterialToolbar toolbar,
      @NonNull final Group discountGroup) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.featuresCarousel = featuresCarousel;
    this.discountPlans = discountPlans;
    this.continueButton = continueButton;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.discountGroup = discountGroup;
  }

  @NonNull
  public static FragmentSubscriptionWinbackBinding bind(@NonNull View rootView) {
    // If decorTextView through featuresCarousel exist but the view with id plans does not, the
    // break leaves id as R.id.plans and the message names plans.
    int id;
    missingId: {
      id = R.id.decorTextView;
      // The view with id decorTextView is passed as the titleText argument, so titleText does not
      // refer to the view with id titleText.
      TextView decorTextView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (decorTextView != null) {
        id = R.id.discountTextView;
        TextView discountTextView = (TextView) ViewLookup.findChildViewById(id, rootView);
        if (discountTextView != null) {
          id = R.id.discountSubtitleTextView;
          // discountSubtitleTextView becomes subtitleText; discountTextView, looked up just
          // before, is only checked.
          TextView discountSubtitleTextView = (TextView) ViewLookup.findChildViewById(id, rootView);
          if (discountSubtitleTextView != null) {
            id = R.id.featuresCarousel;
            WinBackFeaturesCarousel featuresCarousel =
                (WinBackFeaturesCarousel) ViewLookup.findChildViewById(id, rootView);
            if (featuresCarousel != null) {
              id = R.id.plans;
              DiscountPlansView discountPlans = (DiscountPlansView) ViewLookup.findChildViewById(id, rootView);
              if (discountPlans != null) {
                id = R.id.continueButton;
                RedistButton continueButton = (RedistButton) ViewLookup.findChildViewById(id, rootView);
                if (continueButton != null) {
                  id = R.id.scrollView;
                  // scrollView is cast to BottomFadingEdgeScrollView, so a plain ScrollView under
                  // this id fails with ClassCastException.
                  BottomFadingEdgeScrollView scrollView =
                      (BottomFadingEdgeScrollView) ViewLookup.findChildViewById(id, rootView);
                  if (scrollView != null) {
                    id = R.id.importantTextView;
                    TextView importantTextView = (TextView) ViewLookup.findChildViewById(id, rootView);
                    if (importantTextView != null) {
                      id = R.id.titleText;
                      // The view with id titleText is stored as footerText.
                      TextView footerText = (TextView) ViewLookup.findChildViewById(id, rootView);
                      if (footerText != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(id, rootView);
                        if (toolbar != null) {
                          id = R.id.winbackDiscountGroup;
                          // Group is the ConstraintLayout helper that applies visibility to its
                          // referenced views; it is required and stored as discountGroup.
                          Group discountGroup = (Group) ViewLookup.findChildViewById(id, rootView);
                          if (discountGroup != null) {
                            // Checks the root view's type.
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            // The first argument is decorTextView and the second
                            // discountSubtitleTextView, matching the titleText and subtitleText
                            // parameters.
                            return new FragmentSubscriptionWinbackBinding(decorTextView,
                                discountSubtitleTextView, featuresCarousel, discountPlans,
                                continueButton, footerText, toolbar, discountGroup);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // catching a missing layout view must catch that type.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final WinBackFeaturesCarousel featuresCarousel;

  @NonNull
  public final DiscountPlansView discountPlans;

  @NonNull
  public final RedistButton continueButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Taken from the view with id winbackDiscountGroup.
   */
  @NonNull
  public final Group discountGroup;
}
