/*
 * Pairs an optional image recognition result with the solver state, and toString prints it under
 * the name UiState.
 */
package app.recognition

data class RecognizeUiState(
    val imageRecognizeResult: RecognizeResult?,
    val solverState: SolverState
){
    override fun toString(): String {
        return "UiState(imageRecognizeResult=$imageRecognizeResult, solverState=$solverState)"
    }
}
