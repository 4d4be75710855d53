/*
 * Defers a one-argument static call on a g8_2 target, picked by kind: g8_2.B for 0, g8_2.A for 1,
 * and g8_2.y for every other value.
 */
package ads.dispatch;

import com.inmobi.media.g8_2;

public final class TargetActionRunnable implements Runnable {
    public final int kind;
    public final g8_2 target;

    public TargetActionRunnable(final g8_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: g8_2.B(target); return;
            case 1: g8_2.A(target); return;
            default: g8_2.y(target);
        }
    }
}
