/*
 * Bundles what a camera preview needs: surface provider, viewport and size.
 */
package camera.preview

import android.util.Size
import androidx.camera.core.Preview.SurfaceProvider
import androidx.camera.core.ViewPort

data class PreviewInfo(
    val surfaceProvider: SurfaceProvider,
    val viewPort: ViewPort,
    val size: Size
)
