/*
 * Lazy lookup of a plan button in a HorizontalPlansView, chosen by kind: 0 finds the first button,
 * 1 the second and any other value the third, each call going through the view's finder accessors.
 */
package app.subscription3;

import kotlin.jvm.functions.Function0;

public final class PriceAction implements Function0 {
    public final int kind;
    public final HorizontalPlansView view;

    public PriceAction(HorizontalPlansView horizontalPlansView, int kind) {
        this.kind = kind;
        this.view = horizontalPlansView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HorizontalPlansView.access$findPlanButton1(this.view);
            case 1:
                return HorizontalPlansView.access$findPlanButton2(this.view);
            default:
                return HorizontalPlansView.access$findPlanButton3(this.view);
        }
    }
}
