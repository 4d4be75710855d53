/*
 * Marker row type that puts the attribution link at the end of PodAdapter's list.
 */
package solution.ui

internal data object AttributionItem : UndoableState()
