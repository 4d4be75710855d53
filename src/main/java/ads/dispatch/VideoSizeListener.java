/*
 * Routes MediaPlayer video-size changes to one of two view types. kind 0 casts the view to B6 and
 * calls B6.a; any other kind casts it to v8_2 and calls v8_2.c. The player, width and height are
 * passed on unchanged, and a mismatched view fails its cast only when the callback fires.
 */
package ads.dispatch;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.B6;
import com.inmobi.media.v8_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int kind;
    public final View view;

    public VideoSizeListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        switch (kind) {
            case 0:
                B6.a((B6) this.view, mp, width, height);
                return;
            default:
                v8_2.c((v8_2) this.view, mp, width, height);
                return;
        }
    }
}
