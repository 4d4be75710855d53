/*
 * Passes only the linear zoom of each zoom state, from 0 to 1, to the downstream collector.
 */
package app.editor

import androidx.camera.core.ZoomState
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomValueMapper(
    private val upstream: FlowCollector<Float>,
) : FlowCollector<ZoomState> {
    override suspend fun emit(value: ZoomState) {
        val linearZoom = value.linearZoom
        upstream.emit(linearZoom)
    }
}
