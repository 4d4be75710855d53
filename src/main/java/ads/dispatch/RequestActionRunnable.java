/*
 * Pairs an E0 owner with a ya_2 request and, on run, passes both to E0.b when kind is 0, or to
 * E0.c for any other kind.
 */
package ads.dispatch;

import com.inmobi.media.E0;
import com.inmobi.media.ya_2;

public final class RequestActionRunnable implements Runnable {
    public final int kind;
    public final ya_2 request;
    public final E0 owner;

    public RequestActionRunnable(final E0 owner, final ya_2 request, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: E0.b(owner, request); return;
            default: E0.c(owner, request);
        }
    }
}
