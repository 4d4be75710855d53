/*
 * Binds the changelog dialog's view tree to typed fields. bind looks up five child views by
 * resource ID. When all are found, it wraps the root ConstraintLayout and three of those views in
 * a new binding. Otherwise it throws, naming the first ID that is missing.
 */
package com.zenrolio.aicalc.feature.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.aicalc.feature.main.R;
import com.zenrolio.foundation.android.components.RedistButton;

import views.ViewLookup;

public final class DialogChangelogBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final RedistButton confirmButton;

  public final TextView messageView;

  public DialogChangelogBinding(ConstraintLayout rootLayout, TextView titleView,
      RedistButton confirmButton, TextView messageView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogChangelogBinding bind(@NonNull View view) {
    // Holds the ID currently being looked up, so the failure message can name the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labelled block to the throw below, so checks run in
    // order and stop at the first gap; for example, with button_ok absent, the message names
    // button_ok.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewLookup.findViewById(R.id.image_view, view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewLookup.findViewById(R.id.subtitle_view, view);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.button_ok;
      RedistButton buttonOk = ViewLookup.findViewById(R.id.button_ok, view);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewLookup.findViewById(R.id.text_view, view);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_spacer;
      Space topSpacer = ViewLookup.findViewById(R.id.top_spacer, view);
      if (topSpacer == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; the image view and spacer are
      // checked for presence only and not kept.
      return new DialogChangelogBinding((ConstraintLayout) view, subtitleView, buttonOk, textView);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
