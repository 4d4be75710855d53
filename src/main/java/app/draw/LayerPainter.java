/*
 * Declares one callback for drawing onto an Android Canvas, given a Paint and a density value.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface LayerPainter {
    void draw(Canvas canvas, Paint paint, float density);
}
