/*
 * A Runnable that carries an rc_2 owner and an InMobiAdRequestStatus into a later call. kind 0
 * calls rc_2.b and every other kind calls rc_2.a with the same pair.
 */
package ads.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.rc_2;

public final class StatusTask implements Runnable {
    public final int kind;
    public final rc_2 owner;
    public final InMobiAdRequestStatus status;

    public StatusTask(rc_2 owner, InMobiAdRequestStatus inMobiAdRequestStatus, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.status = inMobiAdRequestStatus;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                rc_2.b(this.owner, this.status);
                return;
            default:
                rc_2.a(this.owner, this.status);
                return;
        }
    }
}
