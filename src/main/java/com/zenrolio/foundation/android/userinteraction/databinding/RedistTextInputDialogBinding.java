/*
 * Confirms that a text input dialog layout has a FrameLayout root and a child with id edit_text,
 * then returns a binding without fields.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import f4.a_2;

public final class RedistTextInputDialogBinding implements a_2 {
  @NonNull
  public static RedistTextInputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text;
      // A null result here leaves the block with id set to R.id.edit_text, so the exception
      // message names that entry. The root type is checked only after this lookup succeeds.
      EditText editText = (EditText) p2.a_2.x(R.id.edit_text, rootView);
      if (editText == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      FrameLayout root = (FrameLayout) rootView;
      return new RedistTextInputDialogBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
