// Stands in for simple-stack's StateChange (com.zhuinden.simplestack.StateChange); written from this
// app's callers: the REPLACE/FORWARD/BACKWARD directions, getPreviousKeys, getNewKeys, getDirection.
package com.zhuinden.simplestack;

import java.util.List;

/**
 * One move of the backstack from its previous keys to its new keys, in a direction that
 * navigators map to animations (-1 backward, 1 forward, 0 replace).
 */
public final class StateChange {

    public static final int REPLACE = 0;
    public static final int FORWARD = 1;
    public static final int BACKWARD = -1;

    private final History<Object> previousKeys;
    private final History<Object> newKeys;
    private final int direction;

    StateChange(History<Object> previousKeys, History<Object> newKeys, int direction) {
        this.previousKeys = previousKeys;
        this.newKeys = newKeys;
        this.direction = direction;
    }

    public List<Object> getPreviousKeys() {
        return previousKeys;
    }

    public List<Object> getNewKeys() {
        return newKeys;
    }

    public int getDirection() {
        return direction;
    }
}
