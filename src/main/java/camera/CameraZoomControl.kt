/*
 * Keeps the requested zoom ratio and writes it into capture requests through applyOptions. It
 * completes the caller's future once a finished capture's request carries that ratio. Only one
 * completer is pending at a time: a newer setZoomRatio fails the old one, and reset fails it too.
 * The device's zoom range, and whether the device offers the zoom settings override, are both read
 * once at construction.
 */
package camera

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES
import android.hardware.camera2.CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE
import android.hardware.camera2.CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM
import android.hardware.camera2.CaptureRequest.CONTROL_SETTINGS_OVERRIDE
import android.hardware.camera2.CaptureRequest.CONTROL_ZOOM_RATIO
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Range
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import compat.CameraProperties
import config.OptionPriority
import options.CaptureOptions

class CameraZoomControl(cameraProperties: CameraProperties) : ZoomControl {

    private val zoomRatioRange: Range<Float>?
    private val hasZoomOverride: Boolean

    private var zoomRatio = 1f
    private var lastZoomRatio = 1f
    private var completer: CallbackToFutureAdapter.Completer<Void>? = null

    init {
        // Null when the device reports no range, in which case the !! in getMaxZoomRatio and
        // getMinZoomRatio throws.
        zoomRatioRange = cameraProperties.get(CONTROL_ZOOM_RATIO_RANGE) as Range<Float>?
        hasZoomOverride = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                CONTROL_SETTINGS_OVERRIDE_ZOOM in ((cameraProperties.impl.characteristics as CameraCharacteristics)
                    .get(CONTROL_AVAILABLE_SETTINGS_OVERRIDES) ?: intArrayOf())
    }

    override fun onCaptureCompleted(result: TotalCaptureResult) {
        completer?.let {
            val currentZoomRatio = result.request?.get(CONTROL_ZOOM_RATIO)
            // The comparison is against the last requested ratio. A result carrying 2f while 3f is
            // pending leaves the completer waiting until a request with 3f completes.
            if (currentZoomRatio == lastZoomRatio) {
                it.set(null)
                completer = null
            }
        }
    }

    override fun setZoomRatio(zoomRatio: Float, completer: CallbackToFutureAdapter.Completer<Void>) {
        this.zoomRatio = zoomRatio
        // A still-pending completer is failed with OperationCanceledException before it is
        // replaced, so an older caller is not left waiting.
        this.completer?.let {
            val message = "There is a new zoomRatio being set"
            it.setException(CameraControl.OperationCanceledException(message))
        }
        lastZoomRatio = this.zoomRatio
        this.completer = completer
    }

    override fun getMaxZoomRatio(): Float = zoomRatioRange!!.upper

    override fun getMinZoomRatio(): Float = zoomRatioRange!!.lower

    override fun applyOptions(options: CaptureOptions.Builder) {
        options.setCaptureRequestOption(CONTROL_ZOOM_RATIO, zoomRatio, OptionPriority.REQUIRED)
        // The override key is added only when the device lists zoom among its available settings
        // overrides, and that is checked only on API 34 and up.
        if (!hasZoomOverride) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            options.setCaptureRequestOption(CONTROL_SETTINGS_OVERRIDE, CONTROL_SETTINGS_OVERRIDE_ZOOM, OptionPriority.REQUIRED)
        }
    }

    override fun reset() {
        // Only the requested ratio goes back to 1f; lastZoomRatio keeps its previous value.
        zoomRatio = 1f
        completer?.let {
            val message = "Camera is not active."
            it.setException(CameraControl.OperationCanceledException(message))
            completer = null
        }
    }
}
