/*
 * Lazy getter for one child of a PlanButtonHorizontal, chosen by kind: 0 gives the price view, 1
 * the progress indicator, 2 the price text, and any other value the promo label. Each invoke reads
 * through the button's access accessors.
 */
package app.subscription3;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal;

import kotlin.jvm.functions.Function0;

public final class PlanButtonHorizontalAction implements Function0 {
    public final PlanButtonHorizontal button;
    public final int kind;

    public PlanButtonHorizontalAction(PlanButtonHorizontal planButtonHorizontal, int kind) {
        this.kind = kind;
        this.button = planButtonHorizontal;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlanButtonHorizontal.access$getPriceView$p(this.button);
            case 1:
                return PlanButtonHorizontal.access$getProgressIndicator$p(this.button);
            case 2:
                return PlanButtonHorizontal.access$getPriceText$p(this.button);
            default:
                // Negative kinds and kinds of 3 or more all land here.
                return PlanButtonHorizontal.access$getPromoLabel$p(this.button);
        }
    }
}
