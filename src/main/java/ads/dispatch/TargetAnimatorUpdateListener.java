/*
 * Animator listener that forwards each update's ValueAnimator, with the stored s7_2 target and
 * view, to N0.a when kind is 0, or to N0.b otherwise.
 */
package ads.dispatch;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.N0;
import com.inmobi.media.s7_2;

public final class TargetAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final s7_2 target;
    public final View view;

    public TargetAnimatorUpdateListener(final s7_2 target, final View view, final int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    /**
     * The animator calls this on every animation frame, so the chosen N0 method runs once per
     * frame.
     */
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (kind) {
            case 0: N0.a(target, view, valueAnimator); return;
            default: N0.b(target, view, valueAnimator);
        }
    }
}
