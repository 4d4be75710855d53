/*
 * A Picasso transformation that paints the whole image in one colour.
 */
package app.camera.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.squareup.picasso.Transformation

/**
 * Draws a loaded image's shapes in [color] (its transparency kept), for solution images whose
 * colours may be inverted.
 */
class ColorTransform(private val color: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        // SRC_IN keeps each source pixel's alpha and replaces its colour; for example, a
        // half-transparent black pixel becomes a half-transparent pixel of color.
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        Canvas(result).drawBitmap(source, 0f, 0f, paint)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle()
        return result
    }

    /**
     * The key includes the colour, so cached results for different colours stay apart.
     */
    override fun key(): String = "ColorTransform($color)"
}
