/*
 * Touch listener that routes each event, with its view and the x3_2 target, to one of four static
 * x3_2 methods by kind: 0 runs a, 1 runs c, 2 runs b, and any other value runs d.
 */
package ads.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.x3_2;

public final class TargetTouchListener implements View.OnTouchListener {
    public final int kind;
    public final x3_2 target;

    public TargetTouchListener(final x3_2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The chosen method's boolean is returned unchanged, so it alone decides whether the touch
        // event counts as consumed.
        switch (kind) {
            case 0: return x3_2.a(target, view, motionEvent);
            case 1: return x3_2.c(target, view, motionEvent);
            case 2: return x3_2.b(target, view, motionEvent);
            default: return x3_2.d(target, view, motionEvent);
        }
    }
}
