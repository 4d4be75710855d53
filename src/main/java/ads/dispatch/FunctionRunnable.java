/*
 * Defers one of three static calls that each take a Kotlin Function1 and a Y9 target: kind 0 goes
 * to V9.a, kind 1 goes to Y9.a, and every other kind goes to Y9.b.
 */
package ads.dispatch;

import com.inmobi.media.V9;
import com.inmobi.media.Y9;

import kotlin.jvm.functions.Function1;

public final class FunctionRunnable implements Runnable {
    public final int kind;
    public final Function1 function;
    public final Y9 target;

    public FunctionRunnable(final Function1 function, final Y9 target, final int kind) {
        this.kind = kind;
        this.function = function;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: V9.a(function, target); return;
            case 1: Y9.a(function, target); return;
            default: Y9.b(function, target);
        }
    }
}
