/*
 * Immutable value bundling a screen's width, height, sizeCategory, density, scaling factors,
 * smallest width in dp and aspect ratio.
 */
package app.screen

public data class ScreenMetrics(
    public final val width: ScreenDimension,
    public final val height: ScreenDimension,
    public final val sizeCategory: CalculatorState,
    public final val density: AudienceGroup,
    public final val scalingFactors: ScreenScalingFactors,
    public final val smallestWidthInDp: Int,
    public final val aspectRatio: ScreenAspectRatio
)
