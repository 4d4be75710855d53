/*
 * Declares only an empty companion object, which extension members can attach to.
 */
package app.screen

public class ScreenMetricsDefaults {
    public companion object
}
