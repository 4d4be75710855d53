package app.toast;

import android.app.Activity;

public interface ActivityPresenter
{
    /**
     * Implementations receive the activity to present on and the route extras together.
     */
    void show(Activity activity, HistoryCloseRoute extras);
}
