/*
 * Builds the binding for a ConstraintLayout-rooted plan chooser by looking up nine child views in
 * a fixed order, casting each to its expected type, and keeping eight of them. A null lookup
 * result breaks out of the labeled block with id still set to that view's id, which becomes the
 * resource name in a NullPointerException. A view found under the right id but of another type
 * fails its cast with a ClassCastException instead, and the root cast runs only once every child
 * is found.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.zenrolio.foundation.android.userinteraction.subscription.component.VerticalPlansView;
import com.google.android.material.appbar.MaterialToolbar;

import binding.LayoutBinding;
import views.ViewLookup;

public final class FragmentSubscriptionChoosePlanBinding implements LayoutBinding {

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one is
   * non-null.
   */
  public FragmentSubscriptionChoosePlanBinding(@NonNull final View backgroundView,
      @NonNull final LinearLayout plansContainer,
      @NonNull final VerticalPlansView verticalPlans, @NonNull final RedistButton continueButton,
      @NonNull final BottomFadingEdgeScrollView scrollView,
      @NonNull final TextView titleText, @NonNull final MaterialToolbar toolbar,
      @NonNull final TrialText trialText) {
    this.backgroundView = backgroundView;
    this.plansContainer = plansContainer;
    this.verticalPlans = verticalPlans;
    this.continueButton = continueButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.trialText = trialText;
  }

  @NonNull
  public static FragmentSubscriptionChoosePlanBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and names the
    // missing view.
    int id;
    missingId: {
      id = R.id.backgroundView;
      // backgroundView is kept as a plain View, so no cast applies and any view type with this id
      // is accepted.
      View backgroundView = ViewLookup.findChildViewById(id, rootView);
      if (backgroundView != null) {
        id = R.id.plansContainer;
        LinearLayout plansContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
        if (plansContainer != null) {
          // The view with id plans becomes the verticalPlans field.
          id = R.id.plans;
          VerticalPlansView verticalPlans = (VerticalPlansView) ViewLookup.findChildViewById(id, rootView);
          if (verticalPlans != null) {
            id = R.id.continueButton;
            RedistButton continueButton = (RedistButton) ViewLookup.findChildViewById(id, rootView);
            if (continueButton != null) {
              id = R.id.scrollView;
              BottomFadingEdgeScrollView scrollView =
                  (BottomFadingEdgeScrollView) ViewLookup.findChildViewById(id, rootView);
              if (scrollView != null) {
                // subtitleText must be present for bind to succeed, yet no field keeps it;
                // removing it from the layout makes every bind throw naming subtitleText.
                id = R.id.subtitleText;
                TextView subtitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
                if (subtitleText != null) {
                  id = R.id.titleText;
                  TextView titleText = (TextView) ViewLookup.findChildViewById(id, rootView);
                  if (titleText != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(id, rootView);
                    if (toolbar != null) {
                      id = R.id.trialText;
                      TrialText trialText = (TrialText) ViewLookup.findChildViewById(id, rootView);
                      if (trialText != null) {
                        // Checks the root view's type.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new FragmentSubscriptionChoosePlanBinding(backgroundView,
                            plansContainer, verticalPlans, continueButton,
                            scrollView, titleText, toolbar, trialText);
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
    // getResourceName turns the numeric id into the full package:id/name form, so a missing
    // toolbar, for example, yields a message ending in id/toolbar.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout plansContainer;

  @NonNull
  public final VerticalPlansView verticalPlans;

  @NonNull
  public final RedistButton continueButton;

  @NonNull
  public final BottomFadingEdgeScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TrialText trialText;
}
