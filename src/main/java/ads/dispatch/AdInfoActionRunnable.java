/*
 * Defers one of two static g8_2 calls until a thread runs it, and each call receives the stored
 * target and AdMetaInfo; kind 0 selects g8_2.z, and every other kind selects g8_2.x.
 */
package ads.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.g8_2;

public final class AdInfoActionRunnable implements Runnable {
    public final int kind;
    public final g8_2 target;
    public final AdMetaInfo adMetaInfo;

    public AdInfoActionRunnable(final g8_2 target, final AdMetaInfo adMetaInfo, final int kind) {
        this.kind = kind;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: g8_2.z(target, adMetaInfo); return;
            default: g8_2.x(target, adMetaInfo);
        }
    }
}
