/*
 * A Runnable that passes an E0 owner and a WeakReference to a static C0 method, with kind 0
 * selecting C0.b and any other kind C0.a. The reference is passed as is, so its referent may
 * already be cleared when the task runs.
 */
package ads.dispatch;

import com.inmobi.media.C0;
import com.inmobi.media.E0;

import java.lang.ref.WeakReference;

public final class WeakRefTask implements Runnable {
    public final int kind;
    public final E0 owner;
    public final WeakReference reference;

    public WeakRefTask(E0 e0, WeakReference weakReference, int kind) {
        this.kind = kind;
        this.owner = e0;
        this.reference = weakReference;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                C0.b(this.owner, this.reference);
                return;
            default:
                C0.a(this.owner, this.reference);
                return;
        }
    }
}
