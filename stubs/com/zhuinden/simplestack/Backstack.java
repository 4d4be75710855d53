// Stands in for simple-stack's Backstack (com.zhuinden.simplestack.Backstack); written from this app's
// callers: goTo, goBack, getHistory, setHistory(keys, direction), and the state changer set by
// navigator.Navigator when it installs the backstack.
package com.zhuinden.simplestack;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Holds the history of navigation keys. Every change of the history becomes a StateChange that
 * is delivered to the state changer; changes are queued and handed over one at a time, each after
 * the previous one was completed. Without a state changer they wait until one is set.
 */
public final class Backstack {

    private History<Object> history;
    private StateChanger stateChanger;
    private final ArrayDeque<StateChange> pendingStateChanges = new ArrayDeque<>();
    private boolean stateChangeInProgress;

    public Backstack(List<?> initialKeys) {
        history = History.from(initialKeys);
    }

    /**
     * Sets the state changer. A changer that comes with no change queued gets the whole history
     * delivered as a change from no keys, so it can show the current top.
     */
    public void setStateChanger(StateChanger stateChanger) {
        this.stateChanger = stateChanger;
        if (pendingStateChanges.isEmpty() && !stateChangeInProgress) {
            pendingStateChanges.add(new StateChange(History.of(), history, StateChange.REPLACE));
        }
        deliverNext();
    }

    /** Detaches the state changer; changes made meanwhile are queued for the next one. */
    public void removeStateChanger() {
        stateChanger = null;
    }

    /**
     * Shows the key: a key already in the history is gone back to (the keys above it are
     * dropped), any other key is pushed on top.
     */
    public void goTo(Object key) {
        int index = history.indexOf(key);
        if (index < 0) {
            History.Builder builder = History.builderFrom(history);
            builder.add(key);
            changeHistory(builder.build(), StateChange.FORWARD);
        } else {
            changeHistory(history.subList(0, index + 1),
                    index == history.size() - 1 ? StateChange.REPLACE : StateChange.BACKWARD);
        }
    }

    /** Drops the top key; returns false, changing nothing, when only the root key is left. */
    public boolean goBack() {
        if (history.size() <= 1) {
            return false;
        }
        changeHistory(history.subList(0, history.size() - 1), StateChange.BACKWARD);
        return true;
    }

    @SuppressWarnings("unchecked")
    public <K> History<K> getHistory() {
        return (History<K>) history;
    }

    /** Replaces the whole history, in the given StateChange direction. */
    public void setHistory(List<?> newHistory, int direction) {
        if (newHistory.isEmpty()) {
            throw new IllegalArgumentException("A history must have at least one key");
        }
        changeHistory(newHistory, direction);
    }

    private void changeHistory(List<?> newKeys, int direction) {
        History<Object> previousKeys = history;
        history = History.from(newKeys);
        pendingStateChanges.add(new StateChange(previousKeys, history, direction));
        deliverNext();
    }

    private void deliverNext() {
        if (stateChangeInProgress || stateChanger == null || pendingStateChanges.isEmpty()) {
            return;
        }
        StateChange stateChange = pendingStateChanges.poll();
        stateChangeInProgress = true;
        stateChanger.handleStateChange(stateChange, new StateChanger.Callback() {
            private boolean completed;

            @Override
            public void stateChangeComplete() {
                if (completed) {
                    return;
                }
                completed = true;
                stateChangeInProgress = false;
                deliverNext();
            }
        });
    }
}
