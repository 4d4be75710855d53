/*
 * Suspends until the camera permission request resolves into a PermissionResult.
 */
package camerapermission

/**
 * Asks the user for the camera permission and reports the outcome.
 */
interface PermissionController {
    suspend fun requestCameraPermission(): PermissionResult
}
