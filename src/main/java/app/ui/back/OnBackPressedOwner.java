/*
 * A LifecycleOwner that also exposes the OnBackPressedDispatcher back callbacks register with.
 */
package app.ui.back;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {
    public abstract OnBackPressedDispatcher getOnBackPressedDispatcher();
}
