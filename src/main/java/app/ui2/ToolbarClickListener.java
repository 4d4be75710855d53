/*
 * Routes one click to a callback chosen by action, which is fixed when the listener is built.
 * Actions 0 and 1 treat target as an AppToolbar. Action 0 invokes the close-search callback while
 * the toolbar is in Search mode and the navigation callback otherwise; action 1 chooses between
 * the clear-search and action callbacks the same way. Any other action treats target as an
 * InputLayout and invokes its trig-unit callback. A null callback makes the click do nothing, and
 * a target of the wrong type throws ClassCastException.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.zenrolio.aicalc.design.widget.AppToolbar;
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.InputLayout;

import kotlin.jvm.functions.Function0;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ViewGroup target;
    public final int action;

    /**
     * action must match the target's type: 0 or 1 for an AppToolbar, any other value for an
     * InputLayout.
     */
    public ToolbarClickListener(ViewGroup viewGroup, int action) {
        this.action = action;
        this.target = viewGroup;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        ViewGroup target = this.target;
        switch (i) {
            case 0:
                AppToolbar appToolbar = (AppToolbar) target;
                // In Search mode only the search callbacks are used: the navigation and action
                // callbacks are never reached, even when the search callback is null.
                if (appToolbar.getMode() instanceof Search) {
                    Function0 onCloseSearchClick = appToolbar.getOnCloseSearchClicked();
                    if (onCloseSearchClick != null) {
                        onCloseSearchClick.invoke();
                        return;
                    }
                    return;
                }
                Function0 onNavigationClickListener = appToolbar.getOnNavigationClick();
                if (onNavigationClickListener != null) {
                    onNavigationClickListener.invoke();
                    return;
                }
                return;
            case 1:
                AppToolbar appToolbar2 = (AppToolbar) target;
                if (appToolbar2.getMode() instanceof Search) {
                    Function0 onClearSearchClick = appToolbar2.getOnClearSearchClicked();
                    if (onClearSearchClick != null) {
                        onClearSearchClick.invoke();
                        return;
                    }
                    return;
                }
                Function0 onActionClickListener = appToolbar2.getOnActionClick();
                if (onActionClickListener != null) {
                    onActionClickListener.invoke();
                    return;
                }
                return;
            default:
                Function0 onTrigUnitClickListener = ((InputLayout) target).getOnTrigUnitClick();
                if (onTrigUnitClickListener != null) {
                    onTrigUnitClickListener.invoke();
                    return;
                }
                return;
        }
    }
}
