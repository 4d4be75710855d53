// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Rational;
import android.widget.FrameLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import androidx.camera.core.Preview;
import androidx.camera.core.ViewPort;

/**
 * Shows a bound preview. Its frame, there once a preview has requested the view's surface, is the
 * scene in front of the lens: the picture file named by the system property "camera.scene", fitted
 * into the view's size on grey, or plain grey without one.
 */
public class PreviewView extends FrameLayout {
    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private boolean streaming;
    private final Preview.SurfaceProvider surfaceProvider = request -> streaming = true;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum ImplementationMode { PERFORMANCE, COMPATIBLE }

    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public void setImplementationMode(ImplementationMode implementationMode) {
        // Only stored; CameraX's view uses the mode to choose between a SurfaceView and a
        // TextureView.
        this.implementationMode = implementationMode;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** Null until the view has a size. */
    public ViewPort getViewPort() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // Without a display the rotation is taken as 0, whereas CameraX's PreviewView returns no
        // viewport until the view is attached to a display.
        return new ViewPort(new Rational(getWidth(), getHeight()), getDisplay() == null ? 0 : getDisplay().getRotation());
    }

    /** The current frame, or null while no preview streams to the view or it has no size. */
    public Bitmap getBitmap() {
        if (!streaming || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        Bitmap scene = null;
        try {
            byte[] picture = Files.readAllBytes(Paths.get(System.getProperty("camera.scene", "")));
            scene = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (IOException noScene) {
            // Nothing in front of the lens: the frame stays grey.
        }
        if (scene != null) {
            Matrix fit = new Matrix();
            fit.setRectToRect(new RectF(0, 0, scene.getWidth(), scene.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            new Canvas(bitmap).drawBitmap(scene, fit, null);
        }
        return bitmap;
    }
}
