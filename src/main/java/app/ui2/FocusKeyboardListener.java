/*
 * Shows the soft keyboard for a view when it gains focus and hides it from that view's window when
 * it loses focus. InputMethodManager is fetched from the stored context on every change, and an
 * unavailable service makes the change throw IllegalStateException.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class FocusKeyboardListener implements View.OnFocusChangeListener {
    public final Context context;

    public FocusKeyboardListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Object systemService = ContextCompat.getSystemService(this.context, InputMethodManager.class);
        if (systemService != null) {
            InputMethodManager imm = (InputMethodManager) systemService;
            if (hasFocus) {
                imm.showSoftInput(v, 0);
            } else {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } else {
            throw new IllegalStateException("The service InputMethodManager could not be retrieved.");
        }
    }
}
