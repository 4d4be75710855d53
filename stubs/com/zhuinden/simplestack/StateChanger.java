// Stands in for simple-stack's StateChanger (com.zhuinden.simplestack.StateChanger); written from this
// app's callers, which hand a SimpleStateChanger to Navigator.configure().setStateChanger(...).
package com.zhuinden.simplestack;

/**
 * Applies a state change (e.g. swaps fragments) and reports through the callback when it is done;
 * the backstack delivers the next queued change only after that.
 */
public interface StateChanger {

    void handleStateChange(StateChange stateChange, Callback completionCallback);

    interface Callback {
        void stateChangeComplete();
    }
}
