/*
 * Binds the settings screen. bind looks up fourteen child views of a LinearLayout root in a fixed
 * order and passes thirteen of them, with the root, to the constructor. The widgets_category view
 * is required but not kept, so a layout without it cannot be bound even though callers never
 * receive it. The first missing id stops the lookup and is named in a NullPointerException. A view
 * of the wrong type fails its cast instead.
 */
package com.zenrolio.aicalc.feature.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.aicalc.feature.settings.ui.widget.ArrowSetting;
import com.zenrolio.aicalc.feature.settings.ui.widget.CategoryTitle;
import com.zenrolio.aicalc.feature.settings.ui.widget.SubscriptionBanner;
import com.zenrolio.aicalc.feature.settings.ui.widget.SwitchSetting;
import com.google.android.material.divider.MaterialDivider;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding implements LayoutBinding {
  /**
   * Root of the bound layout. It is typed as LinearLayout because bind casts the passed view to
   * that type at construction.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Five fields share the ArrowSetting type: feedback, privacy, rate, separator and widgets. Each
   * is found under its own id.
   */
  @NonNull
  public final ArrowSetting feedbackButton;

  /**
   * Three fields are SwitchSetting: haptics, keep screen on and sound effects. They are typed as
   * that custom widget, not as a plain switch.
   */
  @NonNull
  public final SwitchSetting hapticsButton;

  @NonNull
  public final SwitchSetting keepScreenOnButton;

  @NonNull
  public final ArrowSetting privacyButton;

  /**
   * Held as its own reference, apart from privacyButton; the two are found independently by
   * separate ids.
   */
  @NonNull
  public final MaterialDivider privacyDivider;

  @NonNull
  public final ArrowSetting rateButton;

  /**
   * A ScrollView found among the root's children. The root itself is the LinearLayout held in
   * rootView.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ArrowSetting separatorButton;

  @NonNull
  public final SwitchSetting soundEffectsButton;

  @NonNull
  public final SubscriptionBanner subscriptionBanner;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * A plain TextView; nothing in this class sets its text.
   */
  @NonNull
  public final TextView versionNumber;

  @NonNull
  public final ArrowSetting widgetsButton;

  /**
   * Takes the root and thirteen views in field order. widgets_category has no parameter because
   * bind does not keep it.
   */
  public FragmentSettingsBinding(@NonNull final LinearLayout rootView,
      @NonNull final ArrowSetting feedbackButton, @NonNull final SwitchSetting hapticsButton,
      @NonNull final SwitchSetting keepScreenOnButton, @NonNull final ArrowSetting privacyButton,
      @NonNull final MaterialDivider privacyDivider, @NonNull final ArrowSetting rateButton,
      @NonNull final ScrollView scrollContainer, @NonNull final ArrowSetting separatorButton,
      @NonNull final SwitchSetting soundEffectsButton,
      @NonNull final SubscriptionBanner subscriptionBanner, @NonNull final AppToolbar toolbar,
      @NonNull final TextView versionNumber, @NonNull final ArrowSetting widgetsButton) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.hapticsButton = hapticsButton;
    this.keepScreenOnButton = keepScreenOnButton;
    this.privacyButton = privacyButton;
    this.privacyDivider = privacyDivider;
    this.rateButton = rateButton;
    this.scrollContainer = scrollContainer;
    this.separatorButton = separatorButton;
    this.soundEffectsButton = soundEffectsButton;
    this.subscriptionBanner = subscriptionBanner;
    this.toolbar = toolbar;
    this.versionNumber = versionNumber;
    this.widgetsButton = widgetsButton;
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull final View rootView) {
    int id;
    // Worked case: suppose feedback_button through sound_effects_button are found but
    // subscription_banner is not. At the break, id holds R.id.subscription_banner, so the message
    // names that id, and toolbar onward are never searched.
    missingId:
    {
      id = R.id.feedback_button;
      final ArrowSetting feedbackButton = (ArrowSetting) ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
          break missingId;
      }

      id = R.id.haptics_button;
      final SwitchSetting hapticsButton = (SwitchSetting) ViewBindings.findChildViewById(rootView, id);
      if (hapticsButton == null) {
          break missingId;
      }

      id = R.id.keep_screen_on_button;
      final SwitchSetting keepScreenOnButton = (SwitchSetting) ViewBindings.findChildViewById(rootView, id);
      if (keepScreenOnButton == null) {
          break missingId;
      }

      id = R.id.privacy_button;
      final ArrowSetting privacyButton = (ArrowSetting) ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
          break missingId;
      }

      id = R.id.privacy_divider;
      final MaterialDivider privacyDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (privacyDivider == null) {
          break missingId;
      }

      id = R.id.rate_button;
      final ArrowSetting rateButton = (ArrowSetting) ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
          break missingId;
      }

      id = R.id.scroll_container;
      final ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
          break missingId;
      }

      id = R.id.separator_button;
      final ArrowSetting separatorButton = (ArrowSetting) ViewBindings.findChildViewById(rootView, id);
      if (separatorButton == null) {
          break missingId;
      }

      id = R.id.sound_effects_button;
      final SwitchSetting soundEffectsButton = (SwitchSetting) ViewBindings.findChildViewById(rootView, id);
      if (soundEffectsButton == null) {
          break missingId;
      }

      id = R.id.subscription_banner;
      final SubscriptionBanner subscriptionBanner =
          (SubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBanner == null) {
          break missingId;
      }

      id = R.id.toolbar;
      final AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
          break missingId;
      }

      id = R.id.version_number;
      final TextView versionNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
          break missingId;
      }

      id = R.id.widgets_button;
      final ArrowSetting widgetsButton = (ArrowSetting) ViewBindings.findChildViewById(rootView, id);
      if (widgetsButton == null) {
          break missingId;
      }

      // Looked up last and only checked for null. The local goes out of scope when the block ends,
      // so its presence is a precondition of bind without being exposed by the binding.
      id = R.id.widgets_category;
      final CategoryTitle widgetsCategory = (CategoryTitle) ViewBindings.findChildViewById(rootView, id);
      if (widgetsCategory == null) {
          break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (five
      // ArrowSetting, three SwitchSetting), so a swapped pair would still compile and bind the
      // wrong views.
      return new FragmentSettingsBinding((LinearLayout) rootView, feedbackButton, hapticsButton,
          keepScreenOnButton, privacyButton, privacyDivider, rateButton, scrollContainer,
          separatorButton, soundEffectsButton, subscriptionBanner, toolbar, versionNumber,
          widgetsButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string for the message.
    final String idResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idResourceName));
  }
}
