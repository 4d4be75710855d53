/*
 * Defers a static call on a ya_2 target: ya_2.b when kind is 0, and ya_2.a otherwise.
 */
package ads.dispatch;

import com.inmobi.media.ya_2;

public final class TargetRunnable implements Runnable {
    public final int kind;
    public final ya_2 target;

    /**
     * Unlike its sibling runnables, this constructor takes kind as its first argument.
     */
    public TargetRunnable(final int kind, final ya_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ya_2.b(target); return;
            default: ya_2.a(target);
        }
    }
}
