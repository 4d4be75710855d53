/*
 * Only Idle and Error; a when over the state needs both branches.
 */
package app.recognition

/** The state of the request that solves the recognised equation. */
enum class SolverState {
    Idle,
    Error
}
