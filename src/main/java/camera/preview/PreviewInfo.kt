package camera.preview

import android.util.Size
import app.core2.SurfaceProvider
import app.core2.ViewPort

/**
 * Groups the surface provider, viewport and size used together for a preview.
 */
data class PreviewInfo(
    val surfaceProvider: SurfaceProvider,
    val viewPort: ViewPort,
    val size: Size
)
