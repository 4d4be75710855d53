/*
 * Defers a static call on a y5_2 target chosen by kind: y5_2.z for 0, y5_2.A for 1, and y5_2.x for
 * every other value.
 */
package ads.dispatch;

import com.inmobi.media.y5_2;

public final class TargetTaskRunnable implements Runnable {
    public final int kind;
    public final y5_2 target;

    public TargetTaskRunnable(final y5_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: y5_2.z(target); return;
            case 1: y5_2.A(target); return;
            default: y5_2.x(target);
        }
    }
}
