/*
 * Packages a toast's text and duration with the application context, so showing the toast can be
 * deferred to whichever thread runs it; Toast needs a thread with a Looper.
 */
package app.toast;

import android.widget.Toast;

import app.core.App;

public final class ToastRunnable implements Runnable
{
    public final int duration;
    public final String message;
    public final App context;

    public ToastRunnable(App context, String message, int duration)
    {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run()
    {
        String message = this.message;
        int duration = this.duration;
        Toast.makeText(context, message, duration).show();
    }
}
