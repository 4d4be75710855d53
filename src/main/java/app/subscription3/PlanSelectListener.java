/*
 * Click listener for one of three plan slots in a PlanSelectorLayout: kind 0 reports
 * PlanIndex.FIRST, 1 reports SECOND and any other kind reports THIRD to the layout's
 * onPlanSelected callback.
 */
package app.subscription3;

import android.view.View;

import kotlin.jvm.functions.Function1;

import subscriptionconfig.PlanIndex;

public final class PlanSelectListener implements View.OnClickListener {
    public final int kind;
    public final PlanSelectorLayout layout;

    public PlanSelectListener(PlanSelectorLayout planSelectorLayout, int kind) {
        this.kind = kind;
        this.layout = planSelectorLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The callback is read at click time, so one set after the listener is attached
                // still gets the event; when it is null the click is ignored.
                Function1 function1 = this.layout.onPlanSelected;
                if (function1 != null) {
                    function1.invoke(PlanIndex.FIRST);
                    return;
                }
                return;
            case 1:
                Function1 function12 = this.layout.onPlanSelected;
                if (function12 != null) {
                    function12.invoke(PlanIndex.SECOND);
                    return;
                }
                return;
            default:
                Function1 function13 = this.layout.onPlanSelected;
                if (function13 != null) {
                    function13.invoke(PlanIndex.THIRD);
                    return;
                }
                return;
        }
    }
}
