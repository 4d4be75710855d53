/*
 * Lets one no-argument Kotlin function stand for five InputLayout actions. The action is picked by
 * an index fixed at construction, and invoke looks up the matching callback on the layout and runs
 * it if it is set.
 */
package input;

import com.zenrolio.aicalc.feature.calculator.ui.widget.input.InputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Forwards to one of the input layout's callbacks, chosen by index.
public final class InputCallback implements Function0<Unit> {
    /**
     * 0 runs the result-copy callback, 1 the expression-copy callback, 2 the expression-paste
     * callback, 3 the menu request for the expression, and any other value the menu request for
     * the result.
     */
    public final int index;
    public final InputLayout layout;
    public InputCallback(InputLayout inputLayout, int value){
        this.index = value;
        this.layout = inputLayout;
    }

    @Override
    public final Unit invoke() {
        // Callbacks are read from the layout at call time, so one set after construction is still
        // used; a null callback is skipped, and Unit.INSTANCE is returned either way.
        switch (this.index) {
            case 0: {
                InputLayout input = layout;
                Function0 onResultCopyClick = input.getOnResultCopyClick();
                if (onResultCopyClick != null) {
                    onResultCopyClick.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                InputLayout input = layout;
                Function0 onExpressionCopyClick = input.getOnExpressionCopyClick();
                if (onExpressionCopyClick != null) {
                    onExpressionCopyClick.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                InputLayout input = layout;
                Function0 onExpressionPasteClick = input.getOnExpressionPasteClick();
                if (onExpressionPasteClick != null) {
                    onExpressionPasteClick.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                InputLayout input = layout;
                Function1 onMenuShowRequest = input.getOnMenuShowRequest();
                if (onMenuShowRequest != null) {
                    onMenuShowRequest.invoke(InputTarget.EXPRESSION);
                }
                return Unit.INSTANCE;
            }
            // Any index other than 0 to 3, negatives included, takes this branch with
            // InputTarget.RESULT.
            default: {
                InputLayout input = layout;
                Function1 onMenuShowRequest = input.getOnMenuShowRequest();
                if (onMenuShowRequest != null) {
                    onMenuShowRequest.invoke(InputTarget.RESULT);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
