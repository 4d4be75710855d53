/*
 * Checks, in a fixed order, that a cover view holds four required children found by ID, and
 * returns a new binding once all are present. The first missing child ends the checks and its
 * resource name goes into the exception.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import F1.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.aicalc.feature.widgets.R;

import p9.ViewBindings;

public final class IncludeAppwidgetCoverBinding implements ViewBinding {
    @NonNull
    public static IncludeAppwidgetCoverBinding bind(@NonNull View view) {
        // i always holds the ID under test, so a failed lookup leaves that child's ID for the
        // error message.
        int i = R.id.expression_container;
        if (((LinearLayout) ViewBindings.findChildViewById(R.id.expression_container, view)) != null) {
            i = R.id.expression_text;
            if (((TextView) ViewBindings.findChildViewById(R.id.expression_text, view)) != null) {
                i = R.id.result_container;
                if (((TextView) ViewBindings.findChildViewById(R.id.result_container, view)) != null) {
                    i = R.id.result_text;
                    if (((TextView) ViewBindings.findChildViewById(R.id.result_text, view)) != null) {
                        RelativeLayout rootView = (RelativeLayout) view;
                        return new IncludeAppwidgetCoverBinding();
                    }
                }
            }
        }
        // For example, if expression_text is absent, i still holds its ID and the message ends
        // with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
