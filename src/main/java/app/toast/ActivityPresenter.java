package app.toast;

import android.app.Activity;
import appopenads.AdShowListener;

public interface ActivityPresenter
{
    /**
     * Implementations receive the activity to present on and the listener told what becomes of it.
     */
    void show(Activity activity, AdShowListener listener);
}
