/*
 * Passes each background-state change on to FirebaseApp.a, together with the app given at
 * construction.
 */
package app.firebase;

import com.google.firebase.FirebaseApp;

/**
 * Background state change forwarder.
 */
public final class BackgroundStateForwarder implements FirebaseApp.BackgroundStateChangeListener {

    public final FirebaseApp app;

    public BackgroundStateForwarder(FirebaseApp app) {
        this.app = app;
    }

    public final void a(boolean isBackground) {
        FirebaseApp.a(app, isBackground);
    }
}
