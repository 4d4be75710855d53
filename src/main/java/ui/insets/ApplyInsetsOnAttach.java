/*
 * One-shot attach listener. When view attaches to a window, it asks insetsView to have window
 * insets applied again. Detaching does nothing.
 */
package ui.insets;

import android.view.View;

public final class ApplyInsetsOnAttach implements View.OnAttachStateChangeListener {
    public final View insetsView;
    public final View view;

    public ApplyInsetsOnAttach(View view, View insetsView) {
        this.view = view;
        this.insetsView = insetsView;
    }

    public final void onViewAttachedToWindow(View attachedView) {
        // The listener unregisters itself first, so later reattachments of view do not request
        // insets again.
        this.view.removeOnAttachStateChangeListener(this);
        this.insetsView.requestApplyInsets();
    }

    public final void onViewDetachedFromWindow(View detachedView) {
    }
}
