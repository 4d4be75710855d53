/*
 * Sealed base of the row types PodAdapter keeps in its items list.
 */
package solution.ui

internal sealed class UndoableState
