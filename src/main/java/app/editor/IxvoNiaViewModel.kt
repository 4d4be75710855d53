package app.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.core.impl.utils.TransformUtils
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.transform.OutputTransform
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import app.activity.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.camera.ui.CameraUiState
import app.data.SettingsController
import app.editor.internal.CameraStateFormatter
import camera.preview.PreviewInfo
import app.savedstate.savedStateDefault
import app.util.CloseableScope
import app.inapp.InAppController
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Holds the captured bitmap, the bound camera's use cases and the torch and zoom state shown by
 * the camera screen; torch and zoom values are also written to the saved state so they survive
 * process death.
 */
class IxvoNiaViewModel(
    context: Application,
    savedState: SavedStateHandle,
    private val dispatchers: CoroutineDispatchers,
    private val analytics: AnalyticsEvent,
    settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val cameraStateFormatter: CameraStateFormatter,
    private val inAppController: InAppController,
) : BaseViewModel() {

    private val application = context

    /**
     * The captured bitmap, if any.
     */
    var bitmap: Bitmap? = null

    /**
     * The [PreviewInfo] with the surface provider for the preview of the bound camera.
     */
    var cameraInfo: PreviewInfo? = null

    /**
     * The currently bound camera, or null if binding failed.
     */
    var boundCamera: Camera? = null

    /**
     * The [ImageCapture] use case of the currently bound camera.
     */
    var imageCapture: ImageCapture? = null

    /**
     * Not set in this class; callers decide what it tracks.
     */
    var isBound: Boolean = false

    /**
     * Scope of the collectors of the bound camera's state. Its children are cancelled
     * before the collectors of another bound camera are launched.
     */
    private val closeableScope = CloseableScope(SupervisorJob() + dispatchers.main.immediate)

    /**
     * State that indicates the torch is on or off.
     */
    var isTorchOn: Boolean by savedState.savedStateDefault("isTorchOn", false)

    /**
     * Value of the linear zoom, kept in the saved state.
     */
    private var linearZoomValue: Float by savedState.savedStateDefault("linearZoomValue", 0f)

    /**
     * Buffered so a command sent before the UI collects is kept, not lost; each equation sheet
     * (one per photo) collects it in turn.
     */
    private val commandChannel = Channel<Any>(Channel.BUFFERED)
    val commands2 = commandChannel.receiveAsFlow()

    /**
     * Starts with the torch off, no flash unit and zero zoom until the bound camera's state is
     * observed; the saved torch and zoom values are not used as the initial state.
     */
    private val mutableState = MutableStateFlow(
        CameraUiState(false, false, 0f),
    )
    val state = mutableState.asStateFlow()

    /**
     * Registered closeables run when the view model is cleared: the bitmap reference is dropped
     * and the collectors of the bound camera are cancelled.
     */
    init {
        addCloseable { bitmap = null }
        addCloseable(closeableScope)
    }

    /**
     * Observes the torch, zoom and camera state of the given [camera].
     *
     * Torch and zoom state are only collected while the [lifecycle] is at least resumed.
     *
     * @param camera    the bound camera to observe.
     * @param lifecycle the lifecycle owner of the bound use cases.
     */
    fun observeCamera(camera: Camera, lifecycle: LifecycleOwner) {

        // Only the state of the currently bound camera is collected.
        closeableScope.coroutineContext.cancelChildren()

        // Reported as on only if the camera has a flash unit, so a torch state of ON without one
        // never shows as on.
        camera.cameraInfo.torchState
            .asFlow()
            .flowWithLifecycle(lifecycle.lifecycle, minActiveState = Lifecycle.State.RESUMED)
            .map { it == TorchState.ON && camera.cameraInfo.hasFlashUnit() }
            .distinctUntilChanged()
            .onEach { isTorchOn = it }
            .onEach { isOn -> mutableState.update { CameraUiState.copy(it, isOn, 0f, 5) } }
            .launchIn(closeableScope)

        // Zoom events repeat with equal values; distinctUntilChanged keeps saved state and UI
        // updates to real changes.
        val zoomStates = camera.cameraInfo.zoomState
            .asFlow()
            .flowWithLifecycle(lifecycle.lifecycle, minActiveState = Lifecycle.State.RESUMED)
            .distinctUntilChanged()
        // Only the linear zoom, in the range 0 to 1, is kept; the zoom ratio is dropped.
        flow<Float> { zoomStates.collect(ZoomValueMapper(this)) }
            .onEach { linearZoomValue = it }
            .onEach { zoom -> mutableState.update { CameraUiState.copy(it, false, zoom, 3) } }
            .launchIn(closeableScope)

        // Camera state is collected without the lifecycle gate, so state changes reach analytics
        // even while the screen is paused.
        val cameraStates = camera.cameraInfo.cameraState.asFlow()
        // Formatting runs on the default dispatcher; the analytics call still runs on the scope's
        // main dispatcher.
        flow<String> { cameraStates.collect(CameraStateStringMapper(this, cameraStateFormatter)) }
            .flowOn(dispatchers.default)
            .onEach(analytics::userActivity)
            .launchIn(closeableScope)
    }

    /**
     * Returns this [OutputTransform] unchanged if its view port matches the aspect ratio of
     * the [other] one. If it only matches with width and height swapped, the matrix of this
     * transform is rotated by -90 degrees and returned with the swapped size.
     */
    fun OutputTransform.adjustTransform(other: OutputTransform): OutputTransform {
        // Same aspect ratio, so no rotation is needed.
        if (TransformUtils.isAspectRatioMatchingWithRoundingError(viewPortSize, false, other.viewPortSize, false)) {
            return this
        }

        val size = viewPortSize
        val transposed = Size(size.height, size.width)
        return when {

            // Neither orientation matches, so the transform is returned as it is and the mapped
            // rect may be off.
            !TransformUtils.isAspectRatioMatchingWithRoundingError(transposed, false, other.viewPortSize, false) -> this

            else -> {
                // preRotate changes this transform's own matrix, so the returned transform and
                // this one share the rotation.
                val pre90 = matrix.apply { preRotate(-90f) }
                OutputTransform(pre90, transposed)
            }
        }
    }

    /**
     * Decodes the JPEG data of this [ImageProxy] and returns the part inside [cropRect],
     * rotated by [rotationDegrees].
     */
    fun ImageProxy.cropImage(cropRect: RectF, rotationDegrees: Int): Bitmap {

        // A JPEG image has a single plane holding the whole compressed file.
        val buffer = planes[0].buffer
        val data = ByteArray(buffer.remaining()).apply { buffer.get(this) }

        // Decodes the full image before cropping, so memory use grows with the capture resolution,
        // not the crop size.
        val compressed = BitmapFactory.decodeByteArray(data, 0, data.size)

        // Rounds outward so the crop never cuts off part of the requested area; createBitmap
        // throws if the rounded rect extends past the decoded bitmap.
        val rect = Rect().apply(cropRect::roundOut)

        val matrix = Matrix().apply {
            // Rotation about the origin; createBitmap then shifts the result so it starts at zero,
            // so only the angle counts.
            setRotate(rotationDegrees.toFloat(), 0f, 0f)
        }

        return Bitmap.createBitmap(
            compressed,
            rect.left,
            rect.top,
            rect.width(),
            rect.height(),
            matrix,
            false,
        )
    }

    /**
     * Keeps the preview's surface provider, view port and size for the next binding.
     */
    fun updatePreviewInfo(previewInfo: PreviewInfo) {
        cameraInfo = previewInfo
    }

    /**
     * Binds the back camera's preview and capture to [lifecycleOwner] once the camera provider is
     * available; does nothing before the preview info is known.
     */
    fun bindCamera(lifecycleOwner: LifecycleOwner) {
        val previewInfo = cameraInfo ?: return
        val future = ProcessCameraProvider.getInstance(application)
        future.addListener({
            runCatching { future.get() }
                .onSuccess(CameraInitializer(lifecycleOwner, this, previewInfo))
                .onFailure(CameraErrorHandler(this))
        }, ContextCompat.getMainExecutor(application))
    }

    /**
     * Releases the camera, e.g. while a sheet covers the preview.
     */
    fun unbindCamera() {
        try {
            ProcessCameraProvider.getInstance(application).get().unbindAll()
        } catch (error: Throwable) {
            Log.e("IxvoNiaViewModel", "Camera unbinding error.", error)
        }
        boundCamera = null
    }

    /**
     * Crops the preview frame to the crop frame's bounds (the overlay lies over the preview, so
     * its corners are preview pixels) and shows it in the equation sheet.
     */
    fun onCaptureClick(frame: Bitmap, cornerPositions: List<PointF>, overlayLocation: Point) {
        val bounds = RectF(
            cornerPositions.minOf { it.x },
            cornerPositions.minOf { it.y },
            cornerPositions.maxOf { it.x },
            cornerPositions.maxOf { it.y },
        )
        val rect = Rect().apply(bounds::roundOut)
        if (!rect.intersect(0, 0, frame.width, frame.height)) return
        val cropped = Bitmap.createBitmap(frame, rect.left, rect.top, rect.width(), rect.height())
        bitmap = cropped
        commandChannel.trySend(cropped)
        sendCommand(ShowEquationCommand)
    }

    /**
     * The frame is read when the photo is taken, so a moved corner needs no work here.
     */
    fun onCornersPositionsChanged() {
    }

    fun onCloseClick() {
        sendRoute(HistoryCloseRoute)
    }

    fun toggleTorch() {
        boundCamera?.cameraControl?.enableTorch(!state.value.torchOn)
    }

    /**
     * Zoom steps are a fifth of the linear range, kept within 0 to 1.
     */
    fun zoomIn() {
        isBound = true
        boundCamera?.cameraControl?.setLinearZoom(minOf(state.value.zoomRatio + 0.2f, 1f))
    }

    fun zoomOut() {
        isBound = true
        boundCamera?.cameraControl?.setLinearZoom(maxOf(state.value.zoomRatio - 0.2f, 0f))
    }

    fun setZoom(linearZoom: Float) {
        boundCamera?.cameraControl?.setLinearZoom(linearZoom)
    }

    companion object {

        /**
         * Builds the [ImageCapture] use case with JPEG quality 90, using zero shutter lag
         * if [isZslSupported].
         */
        fun buildImageCapture(ratioStrategy: AspectRatioStrategy, isZslSupported: Boolean): ImageCapture =
            ImageCapture.Builder()
                .setCaptureMode(
                    if (isZslSupported) {
                        // Zero shutter lag takes the frame from a buffer near the moment of the
                        // tap.
                        ImageCapture.CAPTURE_MODE_ZERO_SHUTTER_LAG
                    } else {
                        ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
                    },
                )
                .setResolutionSelector(
                    ResolutionSelector.Builder()
                        .setAspectRatioStrategy(ratioStrategy)
                        .build(),
                )
                .setJpegQuality(90)
                .build()
    }
}
