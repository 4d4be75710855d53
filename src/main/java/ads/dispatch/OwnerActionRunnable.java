/*
 * Defers a call that receives only the E0 owner: kind 0 runs E0.d, kind 1 runs x0_2.b, and any
 * other kind runs x0_2.a.
 */
package ads.dispatch;

import com.inmobi.media.E0;
import com.inmobi.media.x0_2;

public final class OwnerActionRunnable implements Runnable {
    public final int kind;
    public final E0 owner;

    public OwnerActionRunnable(final E0 owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: E0.d(owner); return;
            case 1: x0_2.b(owner); return;
            default: x0_2.a(owner);
        }
    }
}
