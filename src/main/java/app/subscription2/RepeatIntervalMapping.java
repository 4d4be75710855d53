/*
 * Builds a lookup table sized to the RepeatInterval constants and fills slots 0 to 4 with 1 to 5.
 * Each store sits in its own try that swallows NoSuchFieldError, so a failure leaves only that
 * slot at zero while the rest are still filled. The table is published after all five attempts.
 */
package app.subscription2;

import billing.RepeatInterval;

public abstract class RepeatIntervalMapping {
    // Maps enum ordinals to switch case numbers
    public static final int[] $SwitchMap$billing$RepeatInterval;

    static {
        int[] ordinals = new int[RepeatInterval.values().length];
        try {
            RepeatInterval interval = RepeatInterval.WEEKLY;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatInterval interval = RepeatInterval.WEEKLY;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatInterval interval = RepeatInterval.WEEKLY;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatInterval interval = RepeatInterval.WEEKLY;
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatInterval interval = RepeatInterval.WEEKLY;
            ordinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$billing$RepeatInterval = ordinals;
    }
}
