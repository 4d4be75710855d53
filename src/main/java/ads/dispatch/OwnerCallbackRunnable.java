/*
 * Runs one of five static y1_2 methods on the stored target, chosen by kind: 0 runs d, 1 runs g, 2
 * runs e, 3 runs f, and c runs for every other value, including negatives.
 */
package ads.dispatch;

import com.inmobi.media.y1_2;

public final class OwnerCallbackRunnable implements Runnable {
    public final int kind;
    public final y1_2 target;

    public OwnerCallbackRunnable(final y1_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: y1_2.d(target); return;
            case 1: y1_2.g(target); return;
            case 2: y1_2.e(target); return;
            case 3: y1_2.f(target); return;
            default: y1_2.c(target);
        }
    }
}
