/*
 * Forwards each back press to the given Function1, passing itself as the argument so the function
 * can act on this callback.
 */
package app.ui.back;

import kotlin.jvm.functions.Function1;

public final class BackPressedCallback extends BackPressedCallbackBase {

    public final Function1 callback;

    public BackPressedCallback(Function1 function1) {
        super(true);

        this.callback = function1;
    }

    @Override
    public void handleOnBackPressed() {
        this.callback.invoke(this);
    }
}
