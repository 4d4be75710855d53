/*
 * Checks the converter app widget layout. The root must cast to LinearLayout, and then twelve
 * children are looked up in a fixed order: the bottom currency row, the rate text, the top
 * currency row, the update date and a progress bar. The binding keeps no references, so a
 * successful call only proves that every view exists with the expected type. The first absent view
 * raises a NullPointerException naming its resource.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class AppwidgetConverterBinding implements LayoutBinding {
    @NonNull
    public static AppwidgetConverterBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than with the missing-id message.
        LinearLayout rootLayout = (LinearLayout) view;
        // Each step sets missingId to the id it is about to look up, so on failure it names the
        // first absent view in this order.
        int missingId = R.id.bottom_currency_icon;
        // findChildViewById searches below the given view, not the view itself, and returns null
        // when nothing matches. A match of another class throws ClassCastException at the cast.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.bottom_currency_icon)) != null) {
            missingId = R.id.bottom_currency_name;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.bottom_currency_name)) != null) {
                missingId = R.id.bottom_currency_row;
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_currency_row)) != null) {
                    missingId = R.id.bottom_currency_value;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.bottom_currency_value)) != null) {
                        missingId = R.id.rate_text;
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.rate_text)) != null) {
                            missingId = R.id.top_currency_icon;
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.top_currency_icon)) != null) {
                                missingId = R.id.top_currency_name;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.top_currency_name)) != null) {
                                    missingId = R.id.top_currency_row;
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.top_currency_row)) != null) {
                                        missingId = R.id.top_currency_value;
                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.top_currency_value)) != null) {
                                            missingId = R.id.update_date_icon;
                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.update_date_icon)) != null) {
                                                missingId = R.id.update_date_text;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.update_date_text)) != null) {
                                                    missingId = R.id.update_progress;
                                                    // update_progress is the last check. If every
                                                    // earlier view is present but this one is absent,
                                                    // the throw reports R.id.update_progress.
                                                    if (((ProgressBar) ViewBindings.findChildViewById(view, R.id.update_progress)) != null) {
                                                        return new AppwidgetConverterBinding();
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
        // getResourceName turns the numeric id into its package:type/name text, so the message
        // names the view rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
