/*
 * Defers a call that takes the stored target and byte code. Kind 0 casts the target to ec_2 for
 * ec_2.a, and any other kind casts it to o0_2 for n0_2.a, so a mismatched target throws
 * ClassCastException only when run executes.
 */
package ads.dispatch;

import com.inmobi.media.ec_2;
import com.inmobi.media.n0_2;
import com.inmobi.media.o0_2;

public final class ByteActionRunnable implements Runnable {
    public final int kind;
    public final byte code;
    public final Object target;

    public ByteActionRunnable(final Object target, final byte code, final int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ec_2.a((ec_2)target, code); return;
            default: n0_2.a((o0_2)target, code);
        }
    }
}
