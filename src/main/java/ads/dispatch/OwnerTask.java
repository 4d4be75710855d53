/*
 * A Runnable that invokes one of three static rc_2 methods on the stored owner: kind 0 calls c,
 * kind 1 calls a, and any other value calls b.
 */
package ads.dispatch;

import com.inmobi.media.rc_2;

public final class OwnerTask implements Runnable {
    public final int kind;
    public final rc_2 owner;

    public OwnerTask(rc_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                rc_2.c(this.owner);
                return;
            case 1:
                rc_2.a(this.owner);
                return;
            default:
                rc_2.b(this.owner);
                return;
        }
    }
}
