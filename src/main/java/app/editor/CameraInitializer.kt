/*
 * Binds the back camera's preview and image capture to a lifecycle owner once the camera provider
 * is available. All earlier use cases are unbound first, and the camera is bound with no use cases
 * so its info can say whether zero shutter lag is supported before the capture use case is built.
 * Preview and capture are then grouped under the preview info's view port and bound again. The
 * view model stores the result and observes it. Any failure is logged and clears the bound camera.
 */
package app.editor

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.observe
import camera.preview.PreviewInfo

internal class CameraInitializer(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: IxvoNiaViewModel,
    private val previewInfo: PreviewInfo,
) : (ProcessCameraProvider) -> Unit {
  override fun invoke(cameraProvider: ProcessCameraProvider) {
    val lifecycle = lifecycleOwner
    val viewModel = viewModel
    val info = previewInfo
    try {
      val ratioFallbackAutoStrategy = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
      // The same back-camera selector is used for both bindings below.
      val front = CameraSelector.DEFAULT_BACK_CAMERA
      cameraProvider.unbindAll()
      // This binding has no use cases; it only yields camera info for the zero-shutter-lag check.
      val boundCamera =
          cameraProvider.bindToLifecycle(lifecycle, front)

      viewModel.boundCamera = boundCamera
      viewModel.imageCapture = IxvoNiaViewModel.buildImageCapture(
          ratioStrategy = ratioFallbackAutoStrategy,
          isZslSupported = boundCamera.cameraInfo.isZslSupported,
      )
      val useCaseGroup = UseCaseGroup.Builder()
          .run {
            val builder = Preview.Builder()
                .apply {
                  setResolutionSelector(
                      ResolutionSelector.Builder()
                          .apply {
                            setAspectRatioStrategy(ratioFallbackAutoStrategy)
                          }
                          .build(),
                  )
                }

            val preview = builder.build().apply {
              setSurfaceProvider(viewModel.cameraInfo?.surfaceProvider)
            }

            addUseCase(preview)
            addUseCase(viewModel.imageCapture ?: error("Required value was null."))

            // A shared view port makes the preview and the captured image cover the same crop.
            setViewPort(info.viewPort)
          }
          .build()

      /**
       * Finally, the preview and image capture use cases are bound to the [LifecycleOwner].
       */
      val camera = cameraProvider.bindToLifecycle(
          lifecycle,
          front,
          useCaseGroup,
      )
      viewModel.boundCamera = camera
      lifecycle.lifecycle.observe { event ->
        when (event) {
          // When the owner stops, the torch is switched off and the saved flag is cleared, so it
          // is not restored as on.
          Lifecycle.Event.ON_STOP -> {
            viewModel.isTorchOn = false
            camera.cameraControl.enableTorch(false)
          }
          else -> Unit
        }
      }

      /**
       * Observes the torch, zoom and camera state of the bound camera.
       */
      viewModel.observeCamera(camera, lifecycle)

    } catch (error: Throwable) {
      // A failure in any step above, including building or binding, ends here.
      Log.e(
          "IxvoNiaViewModel",
          "Camera initialization error.",
          error,
      )
      viewModel.boundCamera = null
    }
  }
}
