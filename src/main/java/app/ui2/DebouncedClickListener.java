/*
 * Forwards a click to delegate only when enough time has passed since the last forwarded click on
 * the same view. The time of each forwarded click is stored as a Long tag on view under
 * R.id.click_debounce_tag, so every listener using that view and tag shares one timer. When no
 * Long tag is present, 0 stands in as the last time.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

public final class DebouncedClickListener implements View.OnClickListener {
    public final LinearLayout view;
    public final long intervalMillis;
    public final View.OnClickListener delegate;

    public DebouncedClickListener(LinearLayout view, long intervalMillis, View.OnClickListener onClickListener) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.delegate = onClickListener;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout linearLayout = this.view;
        Object tag = linearLayout.getTag(R.id.click_debounce_tag);
        Long l = tag instanceof Long ? (Long) tag : null;
        long longValue = l != null ? l.longValue() : 0L;
        long currentTimeMillis = System.currentTimeMillis();
        // The elapsed milliseconds and intervalMillis go through the kj helpers. The click is
        // forwarded, with the stored view rather than v, only when their result is positive.
        if (kj.b_2.c(kj.d_2.c(currentTimeMillis - longValue, kj.e_2.MILLISECONDS), this.intervalMillis) > 0) {
            linearLayout.setTag(R.id.click_debounce_tag, Long.valueOf(currentTimeMillis));
            this.delegate.onClick(linearLayout);
        }
    }
}
