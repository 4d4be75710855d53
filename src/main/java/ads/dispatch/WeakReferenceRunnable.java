/*
 * Defers a static N7 call on a WeakReference: N7.b for kind 0, and N7.a otherwise.
 */
package ads.dispatch;

import com.inmobi.media.N7;

import java.lang.ref.WeakReference;

public final class WeakReferenceRunnable implements Runnable {
    public final int kind;
    /**
     * Only a weak reference is held, so the referent can be collected before run executes.
     */
    public final WeakReference reference;

    public WeakReferenceRunnable(final WeakReference reference, final int kind) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: N7.b(reference); return;
            default: N7.a(reference);
        }
    }
}
