/*
 * Holds a single integer constant, FLAG_NONE, whose value is zero.
 */
package app.ixvonia.ui;

public final class FragmentStatus {
    public static final int FLAG_NONE = 0;
}
