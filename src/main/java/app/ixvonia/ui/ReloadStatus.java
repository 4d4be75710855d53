/*
 * Holds a single integer constant, FLAG_DEFAULT, whose value is zero.
 */
package app.ixvonia.ui;

public final class ReloadStatus {
    public static final int FLAG_DEFAULT = 0;
}
