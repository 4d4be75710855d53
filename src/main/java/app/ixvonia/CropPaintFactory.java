/*
 * Builds one of two stroke Paint objects for a CropView, chosen by paintType. Type 0 uses the
 * view's dimming color and stroke width; any other type uses its frame color and border width. A
 * new Paint is created on every invoke, and the view's fields are read at that moment, so later
 * changes to the view appear only in Paints built afterward.
 */
package app.ixvonia;

import android.graphics.Paint;

import app.reflect.KMutableProperty0;

import com.zenrolio.aicalc.feature.ixvonia.ui.widget.CropView;

import kotlin.jvm.functions.Function0;

public final class CropPaintFactory implements Function0 {
    public final int paintType;
    public final CropView cropView;

    public CropPaintFactory(CropView cropView, int paintType) {
        this.paintType = paintType;
        this.cropView = cropView;
    }

    @Override
    public final Object invoke() {
        CropView cropView = this.cropView;
        switch (this.paintType) {
            case 0:
                KMutableProperty0[] viewProperties = CropView.delegatedProperties;
                Paint paint = new Paint();
                paint.setColor(cropView.dimmingColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(cropView.strokeWidth);
                return paint;
            // Every type other than 0 falls here, so an unexpected value still yields the frame
            // Paint.
            default:
                KMutableProperty0[] viewProperties2 = CropView.delegatedProperties;
                Paint paint2 = new Paint();
                paint2.setColor(cropView.frameColor);
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setStrokeWidth(cropView.borderWidth);
                return paint2;
        }
    }
}
