/*
 * Holds a y5_2 target and an AdMetaInfo until run, then passes both to a static y5_2 method chosen
 * by kind: y5_2.B when kind is 0, and y5_2.y for any other value.
 */
package ads.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.y5_2;

public final class AdInfoTaskRunnable implements Runnable {
    public final int kind;
    public final y5_2 target;
    public final AdMetaInfo adMetaInfo;

    public AdInfoTaskRunnable(final y5_2 target, final AdMetaInfo adMetaInfo, final int kind) {
        this.kind = kind;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: y5_2.B(target, adMetaInfo); return;
            default: y5_2.y(target, adMetaInfo);
        }
    }
}
