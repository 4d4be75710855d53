/*
 * Screen state carrying the list of result pods.
 */
package solution.ui

import com.zenrolio.aicalc.api.wolfram.Pod

data class UiState(
    val pods: List<Pod>,
)
