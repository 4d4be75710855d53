/*
 * Enumerates three directions. toString returns the label, so IN prints as "in" and OUT prints as
 * "out".
 */
package proto.collections;

public enum Direction {
    IN("in"),
    OUT("out"),
    INV("");
    
    public final String label;

    private Direction(String str) {
        this.label = str;
    }

    public final String toString() {
        return this.label;
    }
}
