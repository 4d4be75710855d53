/*
 * Binds a feedback screen. bind looks up a RecyclerView, a TextView and an EditText under the
 * given root in a fixed order and puts them in an immutable holder. The first lookup that returns
 * null leaves the labeled block. The id of that lookup is then turned into a resource name for the
 * thrown NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final RecyclerView issues;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText userFeedback;

  public FragmentFeedbackBinding(@NonNull RecyclerView issues, @NonNull TextView title,
      @NonNull EditText userFeedback) {
    this.issues = issues;
    this.title = title;
    this.userFeedback = userFeedback;
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so control reaches the exception code with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.issues;
      RecyclerView issues = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.issues);
      if (issues == null) {
        break missingId;
      }

      // Fails fast if the root view has an unexpected type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The root cast just above runs between lookups. If issues is present, a wrong root type
      // throws ClassCastException before title and user_feedback are checked.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_feedback;
      EditText userFeedback = (EditText) ViewBindings.findChildViewById(rootView, R.id.user_feedback);
      if (userFeedback == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding(issues, title, userFeedback);
    }
    // getResourceName gives a name of the form package:type/entry. If only the title is missing,
    // id equals R.id.title and the message ends with the entry title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
