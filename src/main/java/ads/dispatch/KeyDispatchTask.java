/*
 * Defers a call to a0_2.a, passing an owner, a key-event callback target, a timestamp, a flag and
 * a data object. When kind is 0 the target is cast to Activity, and any other kind casts it to
 * View, which selects the matching overload. A target of the wrong type throws ClassCastException
 * only when the task runs.
 */
package ads.dispatch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.oa_2;

public final class KeyDispatchTask implements Runnable {
    public final int kind;
    public final com.inmobi.media.a0_2 owner;
    public final KeyEvent.Callback target;
    public final long timestamp;
    public final boolean flag;
    public final oa_2 data;

    /**
     * The parameter order differs from the field order, with kind passed last.
     */
    public KeyDispatchTask(com.inmobi.media.a0_2 owner, KeyEvent.Callback target, long timestamp, boolean flag, oa_2 data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.timestamp = timestamp;
        this.flag = flag;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.inmobi.media.a0_2.a(this.owner, (Activity) this.target, this.timestamp, this.flag, this.data);
                return;
            default:
                com.inmobi.media.a0_2.a(this.owner, (View) this.target, this.timestamp, this.flag, this.data);
                return;
        }
    }
}
