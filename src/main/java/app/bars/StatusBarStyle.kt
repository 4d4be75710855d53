package app.bars

import app.units.SizeSpec

/**
 * How the ad host draws the bar next to the banner: its colours, size and edge.
 */
class StatusBarStyle(val color: Int, val darkColor: Int, val size: SizeSpec, val position: BarPosition)
