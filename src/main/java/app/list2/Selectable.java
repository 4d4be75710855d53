/*
 * Contract for items that report whether they are enabled.
 */
package app.list2;

public interface Selectable {
    boolean isEnabled();
}
