/*
 * Defers kc_2.a with a stored timestamp and mode; the constructor takes mode first, but the call
 * passes the timestamp first.
 */
package ads.dispatch;

import com.inmobi.media.kc_2;

public final class TimedRunnable implements Runnable {
    public final long timestamp;
    public final int mode;

    public TimedRunnable(final int mode, final long timestamp) {
        this.timestamp = timestamp;
        this.mode = mode;
    }

    @Override
    public void run() {
        kc_2.a(timestamp, mode);
    }
}
