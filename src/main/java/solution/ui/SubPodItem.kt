/*
 * Row for one subpod; it keeps its parent pod so that binding can check the pod id.
 */
package solution.ui

import com.zenrolio.aicalc.api.wolfram.Pod
import com.zenrolio.aicalc.api.wolfram.SubPod

internal data class SubPodItem(
    val pod: Pod,
    val subPod: SubPod,
) : UndoableState()
