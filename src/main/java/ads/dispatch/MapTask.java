/*
 * Defers a call that hands an rc_2 owner and a Map of parameters to a static rc_2 method. kind 0
 * uses rc_2.b and every other kind uses rc_2.a.
 */
package ads.dispatch;

import com.inmobi.media.rc_2;

import java.util.Map;

public final class MapTask implements Runnable {
    public final int kind;
    public final rc_2 owner;
    public final Map params;

    public MapTask(rc_2 owner, Map map, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.params = map;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                rc_2.b(this.owner, this.params);
                return;
            default:
                rc_2.a(this.owner, this.params);
                return;
        }
    }
}
