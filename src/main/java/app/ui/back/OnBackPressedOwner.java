package app.ui.back;

import androidx.lifecycle.h0_2;

/**
 * Implementers supply the dispatcher that back-press callbacks are added to.
 */
public interface OnBackPressedOwner extends h0_2 {
    public abstract BackPressedDispatcher getOnBackPressedDispatcher();
}
