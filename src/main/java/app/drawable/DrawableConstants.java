package app.drawable;

import android.graphics.drawable.GradientDrawable;

import enums.ViewFinder;

import lg.b_2;

/**
 * Holds the shared list of gradient orientations.
 */
public abstract class DrawableConstants {
    public static final b_2 ORIENTATIONS = ViewFinder.entriesOf(GradientDrawable.Orientation.values());
}
