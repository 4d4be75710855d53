/*
 * Lazy lookup of a plan button in a VerticalPlansView: kind 0 returns the first, 1 the second and
 * any other kind the third, through the view's finder accessors on each invoke.
 */
package app.subscription3;

import kotlin.jvm.functions.Function0;

public final class PurchaseAction implements Function0 {
    public final int kind;
    public final VerticalPlansView view;

    public PurchaseAction(VerticalPlansView verticalPlansView, int kind) {
        this.kind = kind;
        this.view = verticalPlansView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VerticalPlansView.access$findPlanButton1(this.view);
            case 1:
                return VerticalPlansView.access$findPlanButton2(this.view);
            default:
                return VerticalPlansView.access$findPlanButton3(this.view);
        }
    }
}
