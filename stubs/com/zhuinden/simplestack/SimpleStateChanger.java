// Stands in for simple-stack's SimpleStateChanger (com.zhuinden.simplestack.SimpleStateChanger);
// written from this app's callers: SimpleStateChanger(handler) with a NavigationHandler whose
// onNavigationEvent(StateChange) applies the change at once.
package com.zhuinden.simplestack;

/**
 * A StateChanger for handlers that apply each state change synchronously: it passes the change
 * to the handler and then completes it.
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
        navigationHandler.onNavigationEvent(stateChange);
        completionCallback.stateChangeComplete();
    }
}
