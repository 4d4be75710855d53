/*
 * Binds a ConstraintLayout-rooted discount screen: thirteen views are kept as fields and one more,
 * the image with id iconImage, is only checked for presence. Lookups run in one fixed sequence and
 * the first null result ends the search, reporting that view's resource name in a
 * NullPointerException. Several fields take views whose ids differ from the field names, so the
 * mapping in bind, not the names, decides which layout view each field refers to.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.google.android.material.appbar.MaterialToolbar;

import binding.LayoutBinding;
import views.ViewLookup;

public final class FragmentSubscriptionDiscountBinding implements LayoutBinding {

  /**
   * Assigns the thirteen views in parameter order with no checks; callers building it directly
   * must supply non-null views themselves.
   */
  public FragmentSubscriptionDiscountBinding(@NonNull final FrameLayout rootFrame,
      @NonNull final View overlayView, @NonNull final TextView headerText,
      @NonNull final TextView subtitleText, @NonNull final LinearLayout plansContainer,
      @NonNull final DiscountPlansView discountPlans,
      @NonNull final RedistButton continueButton,
      @NonNull final BottomFadingEdgeScrollView scrollView,
      @NonNull final TextView priceText, @NonNull final TextView originalPriceText,
      @NonNull final TextView footerText, @NonNull final MaterialToolbar toolbar,
      @NonNull final View footerDivider) {
    this.rootFrame = rootFrame;
    this.overlayView = overlayView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.plansContainer = plansContainer;
    this.discountPlans = discountPlans;
    this.continueButton = continueButton;
    this.scrollView = scrollView;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.footerDivider = footerDivider;
  }

  @NonNull
  public static FragmentSubscriptionDiscountBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id just before it runs, so the value at the break always names the
    // view that failed.
    int id;
    missingId: {
      // The view with id frame becomes rootFrame; it is a child looked up by id, not the root
      // passed in.
      id = R.id.frame;
      FrameLayout rootFrame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (rootFrame != null) {
        // overlayView is taken from the view with id backgroundView and keeps the plain View type.
        id = R.id.backgroundView;
        View overlayView = ViewLookup.findChildViewById(id, rootView);
        if (overlayView != null) {
          id = R.id.headerText;
          TextView headerText = (TextView) ViewLookup.findChildViewById(id, rootView);
          if (headerText != null) {
            // subtitleText holds the view with id descriptionText.
            id = R.id.descriptionText;
            TextView subtitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (subtitleText != null) {
              id = R.id.plansContainer;
              LinearLayout plansContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
              if (plansContainer != null) {
                // The image with id iconImage must exist and be an ImageView, or bind fails,
                // though no field holds it.
                id = R.id.iconImage;
                ImageView productImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
                if (productImage != null) {
                  id = R.id.plans;
                  DiscountPlansView discountPlans =
                      (DiscountPlansView) ViewLookup.findChildViewById(id, rootView);
                  if (discountPlans != null) {
                    id = R.id.continueButton;
                    RedistButton continueButton = (RedistButton) ViewLookup.findChildViewById(id, rootView);
                    if (continueButton != null) {
                      id = R.id.scrollView;
                      BottomFadingEdgeScrollView scrollView =
                          (BottomFadingEdgeScrollView) ViewLookup.findChildViewById(id, rootView);
                      if (scrollView != null) {
                        id = R.id.priceText;
                        TextView priceText = (TextView) ViewLookup.findChildViewById(id, rootView);
                        if (priceText != null) {
                          id = R.id.originalPriceText;
                          TextView originalPriceText = (TextView) ViewLookup.findChildViewById(id, rootView);
                          if (originalPriceText != null) {
                            // footerText is read from the view with id titleText, so code wanting
                            // that view on this screen must use footerText.
                            id = R.id.titleText;
                            TextView footerText = (TextView) ViewLookup.findChildViewById(id, rootView);
                            if (footerText != null) {
                              id = R.id.toolbar;
                              MaterialToolbar toolbar =
                                  (MaterialToolbar) ViewLookup.findChildViewById(id, rootView);
                              if (toolbar != null) {
                                // footerDivider comes from the view with id dividerView.
                                id = R.id.dividerView;
                                View footerDivider = ViewLookup.findChildViewById(id, rootView);
                                // All fourteen lookups must succeed before the root cast, so a
                                // wrong root type surfaces only after every child id is found.
                                if (footerDivider != null) {
                                  // Checks the root view's type.
                                  ConstraintLayout root = (ConstraintLayout) rootView;
                                  return new FragmentSubscriptionDiscountBinding(rootFrame,
                                      overlayView, headerText, subtitleText, plansContainer,
                                      discountPlans, continueButton, scrollView, priceText,
                                      originalPriceText, footerText, toolbar, footerDivider);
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
          }
        }
      }
      break missingId;
    }
    // Reached only through the break, with id set to the first absent view; if frame and
    // backgroundView exist but headerText is missing, the message is Missing required view with
    // ID: followed by headerText's full resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout plansContainer;

  /**
   * Filled from the view with id plans cast to DiscountPlansView; a different view type under that
   * id throws ClassCastException during bind.
   */
  @NonNull
  public final DiscountPlansView discountPlans;

  @NonNull
  public final RedistButton continueButton;

  @NonNull
  public final BottomFadingEdgeScrollView scrollView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View footerDivider;
}
