/*
 * Binds a prices component. bind looks up nine children under the root in a fixed order and stores
 * eight of them in an immutable holder, together with the root cast to ConstraintLayout, which
 * getRoot returns. The notice text with its container and placeholder, the trial text and toggle
 * container, the plan views container, the purchase button and the additional info text become
 * public final fields. The first lookup that returns null ends the labeled block, and id, updated
 * before each lookup, names that view in the thrown NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentPricesBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, typed as ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NoEmojiSupportTextView additionalInfoText;

  @NonNull
  public final NoEmojiSupportTextView notice;

  @NonNull
  public final FrameLayout noticeContainer;

  @NonNull
  public final NoEmojiSupportTextView noticePlaceholder;

  @NonNull
  public final FrameLayout planViewsContainer;

  @NonNull
  public final RedistButton purchaseButton;

  @NonNull
  public final NoEmojiSupportTextView trialText;

  @NonNull
  public final FrameLayout trialToggleContainer;

  /**
   * Assigns fields and performs no checks of its own. bind passes only views it has already found
   * to be non-null.
   */
  public ComponentPricesBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoEmojiSupportTextView additionalInfoText, @NonNull NoEmojiSupportTextView notice,
      @NonNull FrameLayout noticeContainer, @NonNull NoEmojiSupportTextView noticePlaceholder,
      @NonNull FrameLayout planViewsContainer, @NonNull RedistButton purchaseButton,
      @NonNull NoEmojiSupportTextView trialText, @NonNull FrameLayout trialToggleContainer) {
    this.rootView = rootView;
    this.additionalInfoText = additionalInfoText;
    this.notice = notice;
    this.noticeContainer = noticeContainer;
    this.noticePlaceholder = noticePlaceholder;
    this.planViewsContainer = planViewsContainer;
    this.purchaseButton = purchaseButton;
    this.trialText = trialText;
    this.trialToggleContainer = trialToggleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPricesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then looks up that same id. The pair must stay matched when
    // steps are added or reordered, or the message would name the wrong view.
    missingId: {
      id = R.id.additional_info_text;
      NoEmojiSupportTextView additionalInfoText = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, R.id.additional_info_text);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.notice;
      NoEmojiSupportTextView notice = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, R.id.notice);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_container;
      FrameLayout noticeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.notice_container);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.notice_placeholder;
      NoEmojiSupportTextView noticePlaceholder = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, R.id.notice_placeholder);
      if (noticePlaceholder == null) {
        break missingId;
      }

      id = R.id.plan_views_container;
      FrameLayout planViewsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.plan_views_container);
      if (planViewsContainer == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      RedistButton purchaseButton = (RedistButton) ViewBindings.findChildViewById(rootView, R.id.purchase_button);
      if (purchaseButton == null) {
        break missingId;
      }

      // space1 is required like the others. A layout without it fails binding even when every
      // stored view exists.
      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, R.id.space1);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.trial_text;
      NoEmojiSupportTextView trialText = (NoEmojiSupportTextView) ViewBindings.findChildViewById(rootView, R.id.trial_text);
      if (trialText == null) {
        break missingId;
      }

      id = R.id.trial_toggle_container;
      FrameLayout trialToggleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.trial_toggle_container);
      if (trialToggleContainer == null) {
        break missingId;
      }

      // The root cast happens after all nine lookups, so a wrong root type surfaces as
      // ClassCastException only when every child is present.
      return new ComponentPricesBinding((ConstraintLayout) rootView, additionalInfoText, notice,
          noticeContainer, noticePlaceholder, planViewsContainer, purchaseButton, trialText,
          trialToggleContainer);
    }
    // Example: if notice_placeholder and trial_text are both missing, the block exits at
    // notice_placeholder, the fourth lookup, and only that entry appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
