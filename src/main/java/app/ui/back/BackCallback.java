/*
 * Adapts several back handlers to the platform OnBackInvokedCallback: type 0 to 3 casts target to
 * an Action, a MaterialBackHandler, an InMobiAdActivity or a ui Callback, and any other type runs
 * it as a Runnable. A target that does not match its type fails with ClassCastException only when
 * back is invoked.
 */
package app.ui.back;

import android.window.OnBackInvokedCallback;

import action.Action;
import com.google.android.material.motion.MaterialBackHandler;
import com.inmobi.ads.rendering.InMobiAdActivity;
import ui.Callback;

public final class BackCallback implements OnBackInvokedCallback {
    public final int type;
    public final Object target;
    public BackCallback(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    public final void onBackInvoked() {
        switch (this.type) {
            case 0:
                ((Action) this.target).invoke();
                return;
            case 1:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                return;
            case 2:
                InMobiAdActivity.a((InMobiAdActivity) this.target);
                return;
            case 3:
                ((Callback) this.target).onBackPressed();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
