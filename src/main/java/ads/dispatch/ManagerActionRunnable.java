/*
 * Defers a single-argument static call on an M5 target; kind 0 runs M5.c, kind 1 runs M5.a, and
 * every other kind runs M5.b.
 */
package ads.dispatch;

import com.inmobi.media.M5;

public final class ManagerActionRunnable implements Runnable {
    public final int kind;
    public final M5 target;

    public ManagerActionRunnable(final M5 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: M5.c(target); return;
            case 1: M5.a(target); return;
            default: M5.b(target);
        }
    }
}
