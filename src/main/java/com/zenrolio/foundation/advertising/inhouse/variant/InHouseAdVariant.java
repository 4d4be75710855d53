/*
 * Base for in-house banner variants: each builds its view and reacts to being shown and clicked,
 * using the activity, a view context and the theme flag fixed at construction.
 */
package com.zenrolio.foundation.advertising.inhouse.variant;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ua.InHouseAdView;

public abstract class InHouseAdVariant {

    protected final boolean isDarkTheme;
    @NonNull
    protected final Activity activity;
    @NonNull
    protected final Context context;

    public InHouseAdVariant(@NonNull Activity activity, Context context, boolean isDarkTheme) {
        this.activity = activity;
        // A null context falls back to the activity, so subclasses always have a context to use.
        if (context == null) {
            this.context = activity;
        } else {
            this.context = context;
        }

        this.isDarkTheme = isDarkTheme;
    }

    @NonNull
    public abstract InHouseAdView createInHouseView(ViewGroup adParent, View.OnClickListener onClickListener);

    public abstract void onShow();

    public abstract void onClick();
}
