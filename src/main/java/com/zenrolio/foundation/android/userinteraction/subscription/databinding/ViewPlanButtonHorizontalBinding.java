/*
 * Binds a plan button layout made of price, period, an installment price with its payment
 * interval, a circular progress indicator and a promo label. bind looks up seven ids in a fixed
 * order with ViewBindings.findChildViewById and stops at the first null, throwing with that id's
 * resource name. The installment_price_container LinearLayout must exist but is not kept, and the
 * root view itself is neither cast nor stored.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelHorizontal;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;
import binding.LayoutBinding;

/**
 * Implements LayoutBinding rather than ViewBinding and keeps no root field, only the six child
 * views.
 */
public final class ViewPlanButtonHorizontalBinding implements LayoutBinding {
  public final NoEmojiSupportTextView installmentPaymentInterval;

  public final NoEmojiSupportTextView installmentPrice;

  public final NoEmojiSupportTextView period;

  public final NoEmojiSupportTextView price;

  public final CircularProgressIndicator progress;

  public final PromoLabelHorizontal promoLabel;

  public ViewPlanButtonHorizontalBinding(
      NoEmojiSupportTextView installmentPaymentInterval, NoEmojiSupportTextView installmentPrice,
      NoEmojiSupportTextView period, NoEmojiSupportTextView price,
      CircularProgressIndicator progress, PromoLabelHorizontal promoLabel) {
    this.installmentPaymentInterval = installmentPaymentInterval;
    this.installmentPrice = installmentPrice;
    this.period = period;
    this.price = price;
    this.progress = progress;
    this.promoLabel = promoLabel;
  }

  @NonNull
  public static ViewPlanButtonHorizontalBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // findChildViewById searches the root's children and their descendants, not the root itself,
    // so an id set on the root would not be found.
    missingId: {
      id = R.id.installment_payment_interval;
      NoEmojiSupportTextView installmentPaymentInterval = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, id);
      if (installmentPaymentInterval == null) {
        break missingId;
      }

      id = R.id.installment_price;
      NoEmojiSupportTextView installmentPrice = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, id);
      if (installmentPrice == null) {
        break missingId;
      }

      // Looked up only to require its presence; removing it from the layout makes bind throw even
      // though no field uses it.
      id = R.id.installment_price_container;
      LinearLayout installmentPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (installmentPriceContainer == null) {
        break missingId;
      }

      id = R.id.period;
      NoEmojiSupportTextView period = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.price;
      NoEmojiSupportTextView price = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.promo_label;
      PromoLabelHorizontal promoLabel = (PromoLabelHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      // The argument order matches the constructor: interval, installment price, period, price,
      // progress, promo label. It follows the lookup order except that the container is skipped.
      return new ViewPlanButtonHorizontalBinding(
          installmentPaymentInterval, installmentPrice, period, price, progress, promoLabel);
    }
    // If promo_label is the only missing id, all six earlier lookups succeed and the message names
    // promo_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
