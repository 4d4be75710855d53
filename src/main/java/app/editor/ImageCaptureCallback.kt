/*
 * Receives the result of a photo capture. On success the image is cropped on the default
 * dispatcher inside the view model's scope, and the resulting bitmap is stored in the view model.
 * On failure the error is only logged.
 */
package app.editor

import android.graphics.RectF
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.transform.OutputTransform
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ImageCaptureCallback(
    private val viewModel: IxvoNiaViewModel,
    private val outputTransform: OutputTransform,
    private val cropRect: RectF,
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        val viewModel = viewModel
        // Launching in the view model's scope cancels the crop if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.bitmap = withContext(Dispatchers.Default) {
                ImageCropCoroutine(
                    image,
                    viewModel,
                    outputTransform,
                    cropRect,
                ).crop()
            }
        }
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("IxvoNiaViewModel", "Photo capture failed: ${exception.message}", exception)
    }
}
