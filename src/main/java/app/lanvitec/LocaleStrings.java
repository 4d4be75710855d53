/*
 * Decides whether a string resource counts as translated for the locale held by LocaleHolder.
 */
package app.lanvitec;

import android.content.Context;

import locale.LocaleHolder;

public class LocaleStrings {
    /**
     * Returns true at once when the held locale's text starts with en; otherwise returns false
     * only when LocaleHolder's string equals the context's own resource string.
     */
    public static boolean isLocalized(Context context, int resId) {
        if (LocaleHolder.getInstance().getLocale().toString().startsWith("en"))
            return true;
        LocaleHolder.getInstance();
        String resolved = LocaleHolder.getString(context, resId);
        String current = context.getResources().getString(resId);
        if (resolved.equals(current))
            return false;
        return true;
    }
}
