package ui.toast;

import android.widget.Toast;
import app.core.App;

public class Toasts {

    public static boolean isShowing;
    public static boolean isSuppress;

    public static long lastShown;

    /** The monotonic time the application object was created at; 0 until then. */
    public static long startTime;

    public static void show2(App app, String str) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(app, str, 0).show();
    }
}
