/*
 * Exposes every GradientDrawable.Orientation constant as a Kotlin EnumEntries list, in the enum's
 * declaration order.
 */
package app.drawable;

import android.graphics.drawable.GradientDrawable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class DrawableConstants {
    public static final EnumEntries<GradientDrawable.Orientation> ORIENTATIONS = EnumEntriesKt.enumEntries(GradientDrawable.Orientation.values());
}
