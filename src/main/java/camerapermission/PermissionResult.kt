/*
 * The three outcomes of a permission request, separating a permanent denial from a plain one.
 */
package camerapermission

/** Outcome of a permission request; DENIED_ALWAYS means the system no longer shows its dialog. */
enum class PermissionResult {
    GRANTED,
    DENIED,
    DENIED_ALWAYS
}
