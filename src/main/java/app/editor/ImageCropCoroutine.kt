/*
 * Crops a captured image to a rectangle given in output coordinates and closes the image
 * afterwards.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.camera.core.ImageProxy
import androidx.camera.view.transform.CoordinateTransform
import androidx.camera.view.transform.ImageProxyTransformFactory
import androidx.camera.view.transform.OutputTransform

internal class ImageCropCoroutine(
    private val image: ImageProxy,
    private val viewModel: IxvoNiaViewModel,
    private val outputTransform: OutputTransform,
    private val cropRect: RectF,
) {
    fun crop(): Bitmap =
        image.use {
            val transform = ImageProxyTransformFactory().getOutputTransform(image)
            with(viewModel) {
                val adjusted =
                    outputTransform.adjustTransform(other = transform)
                // Maps the crop rect from output to image coordinates.
                val outputToImage =
                    CoordinateTransform(adjusted, transform)
                // The rect is mapped in place, so cropImage gets the same RectF, now in image
                // coordinates. Calling crop again would map it a second time.
                outputToImage.mapRect(cropRect)
                image.cropImage(cropRect, image.imageInfo.rotationDegrees)
            }
        }

}
