/*
 * Binds a ConstraintLayout-rooted layout of text views, a features carousel and a Group. bind
 * checks eight ids in a fixed order and keeps five of the found views plus the root as fields.
 * Each lookup passes the id and the root to p2.a_2.x. The first null result stops the chain, and
 * the id still held in id names the missing view in the NullPointerException. The carousel_space,
 * discount_title and title_space views must exist but are not stored.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel;

import f4.a_2;

public final class IncludeWinBackBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final NoEmojiSupportTextView daysText;

  public final NoEmojiSupportTextView discountValueText;

  public final WinBackFeaturesCarousel featuresCarousel;

  public final NoEmojiSupportTextView thenText;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to the views it references rather
   * than to children of its own.
   */
  public final Group trialInfo;

  public IncludeWinBackBinding(ConstraintLayout rootView, NoEmojiSupportTextView daysText,
      NoEmojiSupportTextView discountValueText, WinBackFeaturesCarousel featuresCarousel,
      NoEmojiSupportTextView thenText, Group trialInfo) {
    this.rootView = rootView;
    this.daysText = daysText;
    this.discountValueText = discountValueText;
    this.featuresCarousel = featuresCarousel;
    this.thenText = thenText;
    this.trialInfo = trialInfo;
  }

  @NonNull
  public static IncludeWinBackBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // Order matters only for which id is reported. With both days_text and then_text absent, the
    // break happens at days_text, so the message carries the resource name of days_text, in the
    // package:id/days_text form.
    missingId: {
      id = R.id.carousel_space;
      Space space = (Space) p2.a_2.x(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.days_text;
      NoEmojiSupportTextView daysText = (NoEmojiSupportTextView) p2.a_2.x(id, rootView);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.discount_title;
      NoEmojiSupportTextView discountTitle = (NoEmojiSupportTextView) p2.a_2.x(id, rootView);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.discount_value_text;
      NoEmojiSupportTextView discountValueText = (NoEmojiSupportTextView) p2.a_2.x(id, rootView);
      if (discountValueText == null) {
        break missingId;
      }

      id = R.id.features_carousel;
      WinBackFeaturesCarousel featuresCarousel = (WinBackFeaturesCarousel) p2.a_2.x(id, rootView);
      if (featuresCarousel == null) {
        break missingId;
      }

      id = R.id.then_text;
      NoEmojiSupportTextView thenText = (NoEmojiSupportTextView) p2.a_2.x(id, rootView);
      if (thenText == null) {
        break missingId;
      }

      id = R.id.title_space;
      Space titleSpace = (Space) p2.a_2.x(id, rootView);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.trial_info;
      Group trialInfo = (Group) p2.a_2.x(id, rootView);
      if (trialInfo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is another type. It
      // runs only after all eight lookups have succeeded.
      return new IncludeWinBackBinding((ConstraintLayout) rootView, daysText, discountValueText,
          featuresCarousel, thenText, trialInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
