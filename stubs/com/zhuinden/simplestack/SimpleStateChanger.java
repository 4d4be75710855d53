// Stands in for simple-stack's SimpleStateChanger (com.zhuinden.simplestack.SimpleStateChanger);
// written from this app's callers: SimpleStateChanger(handler) with a NavigationHandler whose
// onNavigationEvent(StateChange) applies the change at once; a change that keeps the top key (the
// tabs route while the tabs show) is not passed on.
package com.zhuinden.simplestack;

import java.util.List;

/**
 * A StateChanger for handlers that apply each state change synchronously: it passes a change
 * with a new top key to the handler and then completes it.
 */
public final class SimpleStateChanger implements StateChanger {

    public interface NavigationHandler {
        void onNavigationEvent(StateChange stateChange);
    }

    private final NavigationHandler navigationHandler;

    public SimpleStateChanger(NavigationHandler navigationHandler) {
        this.navigationHandler = navigationHandler;
    }

    @Override
    public void handleStateChange(StateChange stateChange, Callback completionCallback) {
        List<Object> previousKeys = stateChange.getPreviousKeys();
        List<Object> newKeys = stateChange.getNewKeys();
        if (previousKeys.isEmpty() || !previousKeys.get(previousKeys.size() - 1).equals(newKeys.get(newKeys.size() - 1))) {
            navigationHandler.onNavigationEvent(stateChange);
        }
        completionCallback.stateChangeComplete();
    }
}
