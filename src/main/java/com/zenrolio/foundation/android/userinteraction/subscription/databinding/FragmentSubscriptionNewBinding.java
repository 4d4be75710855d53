/*
 * Looks up fifteen views of a ConstraintLayout-rooted screen in a fixed order, stopping at the
 * first one the lookup returns null for and throwing a NullPointerException that names it by
 * resource name. When all are found and the root casts cleanly, fourteen of them go positionally
 * to the constructor. Type mismatches surface as ClassCastException at the failing cast rather
 * than as the missing-view message.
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
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.google.android.material.appbar.MaterialToolbar;

import binding.LayoutBinding;
import views.ViewLookup;

/**
 * Binding for the new subscription screen; the plansFrame view is required but not stored, and
 * two views are stored under other names (plansContainer, originalPriceText).
 */
public final class FragmentSubscriptionNewBinding implements LayoutBinding {

  /**
   * Several parameters share the TextView type (titleText, subtitleText, priceText, footerText),
   * so reordering them here or in the call in bind compiles but silently swaps fields.
   */
  public FragmentSubscriptionNewBinding(@NonNull final FrameLayout frame,
      @NonNull final View backgroundView, @NonNull final LinearLayout featuresContainer,
      @NonNull final ImageView iconImage, @NonNull final PlansView plans,
      @NonNull final RedistButton continueButton,
      @NonNull final BottomFadingEdgeScrollView scrollView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final TextView priceText, @NonNull final MaterialToolbar toolbar,
      @NonNull final View dividerView, @NonNull final TrialText trialText,
      @NonNull final TextView footerText) {
    this.frame = frame;
    this.backgroundView = backgroundView;
    this.featuresContainer = featuresContainer;
    this.iconImage = iconImage;
    this.plans = plans;
    this.continueButton = continueButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.trialText = trialText;
    this.footerText = footerText;
  }

  @NonNull
  public static FragmentSubscriptionNewBinding bind(@NonNull View rootView) {
    // id ends the block holding the id of the view that failed; for instance with frame through
    // plans present and plansFrame absent, the message names plansFrame.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (frame != null) {
        id = R.id.backgroundView;
        View backgroundView = ViewLookup.findChildViewById(id, rootView);
        if (backgroundView != null) {
          id = R.id.plansContainer;
          // featuresContainer is typed LinearLayout; a view with id plansContainer of another type
          // throws ClassCastException here, not the missing-view error.
          LinearLayout featuresContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
          if (featuresContainer != null) {
            id = R.id.iconImage;
            // iconImage must cast to ImageView; unlike the discount binding, which only checks its
            // iconImage, this class keeps it as a field.
            ImageView iconImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
            if (iconImage != null) {
              id = R.id.plans;
              // This class casts id plans to PlansView, where other bindings here cast the same id
              // to VerticalPlansView or DiscountPlansView, so each layout must hold the matching
              // type.
              PlansView plans = (PlansView) ViewLookup.findChildViewById(id, rootView);
              if (plans != null) {
                id = R.id.plansFrame;
                FrameLayout plansFrame = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
                if (plansFrame != null) {
                  id = R.id.continueButton;
                  RedistButton continueButton = (RedistButton) ViewLookup.findChildViewById(id, rootView);
                  if (continueButton != null) {
                    id = R.id.scrollView;
                    BottomFadingEdgeScrollView scrollView =
                        (BottomFadingEdgeScrollView) ViewLookup.findChildViewById(id, rootView);
                    if (scrollView != null) {
                      // originalPriceText is stored as subtitleText.
                      id = R.id.titleText;
                      TextView titleText = (TextView) ViewLookup.findChildViewById(id, rootView);
                      if (titleText != null) {
                        id = R.id.originalPriceText;
                        TextView subtitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
                        if (subtitleText != null) {
                          // priceText is checked after originalPriceText, so when both are missing
                          // the message names originalPriceText.
                          id = R.id.priceText;
                          TextView priceText = (TextView) ViewLookup.findChildViewById(id, rootView);
                          if (priceText != null) {
                            id = R.id.toolbar;
                            // A plain Toolbar with id toolbar would fail this cast, since only a
                            // MaterialToolbar passes.
                            MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(id, rootView);
                            if (toolbar != null) {
                              id = R.id.dividerView;
                              // dividerView is kept as a plain View, so any view type with this id
                              // passes.
                              View dividerView = ViewLookup.findChildViewById(id, rootView);
                              if (dividerView != null) {
                                id = R.id.trialText;
                                TrialText trialText = (TrialText) ViewLookup.findChildViewById(id, rootView);
                                if (trialText != null) {
                                  // footerText is the last lookup, so it is reported only when
                                  // every earlier view exists.
                                  id = R.id.footerText;
                                  TextView footerText = (TextView) ViewLookup.findChildViewById(id, rootView);
                                  if (footerText != null) {
                                    // Checks the root view's type.
                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                    return new FragmentSubscriptionNewBinding(frame,
                                        backgroundView, featuresContainer, iconImage, plans,
                                        continueButton, scrollView, titleText, subtitleText,
                                        priceText, toolbar, dividerView, trialText, footerText);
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
      }
      break missingId;
    }
    // Every null check that fails falls through the break to here, and the concatenated message
    // reads Missing required view with ID: followed by the package:id/name string for that id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the PlansView found under id plans; the cast in bind is the only type check.
   */
  @NonNull
  public final PlansView plans;

  @NonNull
  public final RedistButton continueButton;

  @NonNull
  public final BottomFadingEdgeScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TrialText trialText;

  /**
   * Set from the view with id footerText; this is the one binding here where the footerText field
   * matches its id.
   */
  @NonNull
  public final TextView footerText;
}
