/*
 * Forwards a click on a view to one of the layout's two callbacks. Kind 0 runs the currency
 * callback, and any other kind runs the expression callback.
 */
package app.converter.ui;

import android.view.View;

import com.zenrolio.aicalc.feature.converter.ui.widget.CurrencyLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener that invokes one of the CurrencyLayout callbacks, chosen by kind.
 */
public final class CurrencyLayoutClickListener implements View.OnClickListener {

    public final int kind;
    public final CurrencyLayout layout;

    public CurrencyLayoutClickListener(CurrencyLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Function0<Unit> onCurrencyClicked = layout.getOnCurrencyClicked();
                // The callback may be unset, in which case the click does nothing.
                if (onCurrencyClicked != null) {
                    onCurrencyClicked.invoke();
                }
                break;
            }
            default: {
                Function0<Unit> onExpressionClicked = layout.getOnExpressionClicked();
                // Same null guard as the currency branch, for the expression callback.
                if (onExpressionClicked != null) {
                    onExpressionClicked.invoke();
                }
                break;
            }
        }
    }
}
