/*
 * Handles a failed camera-provider lookup by logging the error and leaving the view model with no
 * bound camera.
 */
package app.editor

import android.util.Log

internal class CameraErrorHandler(
    private val viewModel: IxvoNiaViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val viewModel = viewModel
        Log.e("IxvoNiaViewModel", "Camera initialization error.", error)
        viewModel.boundCamera = null
    }
}
