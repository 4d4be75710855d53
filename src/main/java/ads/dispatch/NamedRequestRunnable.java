/*
 * Captures a name, a flag, an N4 callback and an L1 listener, and on run passes all four unchanged
 * to h2_2.a when kind is 0, or to h2_2.b otherwise.
 */
package ads.dispatch;

import com.inmobi.media.L1;
import com.inmobi.media.N4;
import com.inmobi.media.h2_2;

public final class NamedRequestRunnable implements Runnable {
    public final int kind;
    public final String name;
    public final N4 callback;
    public final boolean flag;
    public final L1 listener;

    /**
     * Parameters arrive in the same order the h2_2 methods take them, with kind appended last.
     */
    public NamedRequestRunnable(final String name, final boolean flag, final N4 callback, final L1 listener, final int kind) {
        this.kind = kind;
        this.name = name;
        this.flag = flag;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: h2_2.a(name, flag, callback, listener); return;
            default: h2_2.b(name, flag, callback, listener);
        }
    }
}
