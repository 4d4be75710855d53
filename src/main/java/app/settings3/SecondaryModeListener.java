/*
 * Receives a boolean secondary mode through its single setter method.
 */
package app.settings3;

public interface SecondaryModeListener {
    void setSecondaryMode(boolean secondaryMode);
}
