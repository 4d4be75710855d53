/*
 * Defers one of four actions on two untyped objects and a flag; kind picks the branch and the
 * casts that give the fields meaning. Kinds 0 and 1 forward to L6.a and h2_2.c, and any kind above
 * 2 or below 0 calls CameraToggleControl.apply. Kind 2 reapplies a CameraFeatureControl setting
 * and either fails its j_2 completer or hands it to a new SessionResultListener.
 */
package ads.dispatch;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.j_2;

import com.inmobi.media.L6;
import com.inmobi.media.N4;
import com.inmobi.media.N6;
import com.inmobi.media.h2_2;

import java.util.HashSet;

import camera.CameraController;
import camera.CameraFeatureControl;
import camera.CameraToggleControl;
import camera.SessionResultListener;

public final class PairTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public PairTaskRunnable(final Object first, final Object second, final boolean flag, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Stores the same fields as the other constructor, with flag and second swapped in the
     * argument list so call sites can pass either order.
     */
    public PairTaskRunnable(final Object first, final boolean flag, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: L6.a((L6)first, (N6)second, flag); return;
            case 1: h2_2.c((String)first, flag, (N4)second); return;
            case 2: {
                final CameraFeatureControl control = (CameraFeatureControl)first;
                final boolean enabled = flag;
                final j_2 completer = (j_2)second;
                final CameraController controller = control.controller;
                final SessionResultListener previousListener = control.resultListener;
                // Drop the pending listener before applying the new setting.
                ((HashSet)controller.sessionCallback.resultListeners).remove(previousListener);
                // The new value is stored before the active check, so it is recorded even when the
                // request is then cancelled.
                control.enabled = enabled;
                if (!control.active) {
                    // When the control is inactive, the completer fails at once and no listener is
                    // registered, so resultListener still refers to the listener removed above.
                    completer.b(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    // The id from updateSessionConfig is bound into the new listener together with
                    // the completer, and storing that listener in resultListener lets the next
                    // request remove it first.
                    final long sessionId = control.controller.updateSessionConfig();
                    final SessionResultListener listener = control.resultListener = new SessionResultListener(control, sessionId, completer);
                    control.controller.addResultListener(listener);
                }
                return;
            }
            // The completer is passed before the flag here, the reverse of the field order.
            default: (((CameraToggleControl)first)).apply((j_2)second, flag);
        }
    }
}
