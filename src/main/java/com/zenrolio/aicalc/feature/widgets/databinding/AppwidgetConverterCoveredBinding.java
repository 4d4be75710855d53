/*
 * Binds the root of a covered-converter widget layout, accepting only a non-null FrameLayout, and
 * returns a new binding built without arguments.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import F1.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class AppwidgetConverterCoveredBinding implements ViewBinding {
    @NonNull
    public static AppwidgetConverterCoveredBinding bind(@NonNull View view) {
        if (view != null) {
            FrameLayout rootView = (FrameLayout) view;
            return new AppwidgetConverterCoveredBinding();
        }
        // Only a null view reaches this throw; the message names the missing root.
        throw new NullPointerException("rootView");
    }
}
