/*
 * Packs a target object, an int argument and a kind into a Runnable so the work can be posted and
 * run later. Kind 0 shows a toast with the retry count, using the interceptor's application
 * context. Kinds 1 to 6 hand the argument to a method on the target. Any other kind walks a set of
 * camera sessions.
 */
package app.debug;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.widget.Toast;

import androidx.camera.core.impl.DeferrableSurface;

import com.zenrolio.aicalc.api.integrity.RetryInterceptor;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.D1;
import com.inmobi.media.D5;
import com.inmobi.media.s1_2;
import com.inmobi.media.u_2;
import com.inmobi.media.w5_2;

import e0.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import u.v1;
import u.y1_2;

// Runs one of several deferred callbacks, selected by kind.
public final class TaskRunnable implements Runnable
{
    public final int kind;
    public final int argument;
    public final Object target;

    /**
     * This overload fixes kind to 4, so the target must be an s1_2.
     */
    public TaskRunnable(int argument, s1_2 target)
    {
        this.kind = 4;
        this.argument = argument;
        this.target = target;
    }

    /**
     * The target's type must match kind, because run casts it without checking; a mismatch throws
     * ClassCastException when run executes.
     */
    public TaskRunnable(Object target, int argument, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override  // java.lang.Runnable
    public final void run()
    {

        switch(this.kind)
        {
            case 0:
                RetryInterceptor interceptor = (RetryInterceptor) this.target;
                int retryCount = this.argument;
                Context context = interceptor.application;
                // argument is the retry number shown to the user; for example, 2 gives "Failed
                // integrity request, retry #2".
                Toast.makeText(context, "Failed integrity request, retry #" + retryCount, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                SideSheetBehavior.b((SideSheetBehavior) this.target, this.argument);
                return;
            case 2:
                D1.x((D1) this.target, this.argument);
                break;
            case 3:
                D5.a((D5) this.target, this.argument);
                break;
            case 4:
                u_2.b(this.argument, (s1_2) this.target);
                return;
            case 5:
                w5_2.a((w5_2) this.target, this.argument);
                break;
            case 6:
                l_2 listener = (l_2) this.target;
                listener.a(this.argument);
                break;
            default:
            {
                // For the default kind, target is a set of sessions and argument is a CameraDevice
                // state-callback error code.
                LinkedHashSet sessions = (LinkedHashSet) this.target;
                int state = this.argument;
                Iterator iterator = sessions.iterator();
                while (iterator.hasNext())
                {
                    y1_2 session = (y1_2) (v1) iterator.next();
                    // Only ERROR_CAMERA_SERVICE leads to cleanup; for any other code the loop
                    // visits each session and does nothing.
                    if (state == CameraDevice.StateCallback.ERROR_CAMERA_SERVICE)
                    {
                        Object lock = session.p;
                        // The check and the closing run while holding the monitor of session.p, so
                        // other code synchronized on it cannot interleave with them.
                        synchronized (lock){
                            if (session.j() && session.q != null) {
                                session.o("Close DeferrableSurfaces for CameraDevice error.");
                                final ArrayList deferredSurfaces = session.q;
                                for (int i = 0; i < deferredSurfaces.size(); i++) {
                                    ((DeferrableSurface) deferredSurfaces.get(i)).a();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
