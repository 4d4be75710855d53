/*
 * Row showing a pod's title; PodAdapter adds one before each pod's subpod rows.
 */
package solution.ui

import com.zenrolio.aicalc.api.wolfram.Pod

internal data class PodTitleItem(
    val pod: Pod,
) : UndoableState()
