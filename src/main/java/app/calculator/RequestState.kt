/*
 * A sealed set of four singletons, so a when over RequestState needs no else branch.
 */
package app.calculator

/**
 * Where the last exchange-rate request stands: not started, running, done, or failed.
 */
sealed interface RequestState {
    data object Idle : RequestState
    data object Loading : RequestState
    data object Success : RequestState
    data object Error : RequestState
}
