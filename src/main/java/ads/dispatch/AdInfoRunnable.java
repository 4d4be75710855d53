/*
 * Packages a q1 target with its AdMetaInfo so one static q1 call can run later on any executor;
 * kind 0 runs q1.b, and every other value falls through to q1.a.
 */
package ads.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q1;

public final class AdInfoRunnable implements Runnable {
    public final int kind;
    public final q1 target;
    public final AdMetaInfo adMetaInfo;

    public AdInfoRunnable(final q1 target, final AdMetaInfo adMetaInfo, final int kind) {
        this.kind = kind;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: q1.b(target, adMetaInfo); return;
            default: q1.a(target, adMetaInfo);
        }
    }
}
