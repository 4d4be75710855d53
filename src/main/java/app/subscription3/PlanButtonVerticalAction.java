/*
 * Lazy getter for one child of a PlanButtonVertical, picked by kind: 0 gives the period view, 1
 * the progress indicator, and any other value the price view, each read through the button's
 * accessors on every invoke.
 */
package app.subscription3;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;

import kotlin.jvm.functions.Function0;

public final class PlanButtonVerticalAction implements Function0 {
    public final PlanButtonVertical button;
    public final int kind;

    public PlanButtonVerticalAction(PlanButtonVertical planButtonVertical, int kind) {
        this.kind = kind;
        this.button = planButtonVertical;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlanButtonVertical.access$getPeriodView$p(this.button);
            case 1:
                return PlanButtonVertical.access$getProgressIndicator$p(this.button);
            default:
                return PlanButtonVertical.access$getPriceView$p(this.button);
        }
    }
}
