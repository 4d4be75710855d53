// Stands in for simple-stack's navigator.Navigator (com.zhuinden.simplestack.navigator.Navigator);
// written from this app's callers: Navigator.configure().setStateChanger(changer)
// .install(activity, container, initialHistory) and Navigator.getBackstack(context).
package com.zhuinden.simplestack.navigator;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChanger;

/**
 * Installs a Backstack into an activity. The backstack lives in a retained headless fragment of
 * that activity, so it is found again by getBackstack and survives the activity being recreated
 * on a configuration change (the recreated activity's install reuses it).
 */
public final class Navigator {

    private static final String HOST_TAG = "com.zhuinden.simplestack.navigator.BackstackHost";

    private Navigator() {
    }

    public static Installer configure() {
        return new Installer();
    }

    /** The backstack installed into the activity behind the given context. */
    public static Backstack getBackstack(Context context) {
        Activity activity = findActivity(context);
        BackstackHost host = activity == null ? null
                : (BackstackHost) activity.getFragmentManager().findFragmentByTag(HOST_TAG);
        if (host == null || host.backstack == null) {
            throw new IllegalStateException("No backstack was installed for " + context);
        }
        return host.backstack;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final class Installer {

        private StateChanger stateChanger;

        Installer() {
        }

        public Installer setStateChanger(StateChanger stateChanger) {
            this.stateChanger = stateChanger;
            return this;
        }

        /**
         * Returns the activity's backstack, made with the initial history unless one survived a
         * recreation, and delivers its current history to the state changer right away.
         */
        public Backstack install(Activity activity, ViewGroup container, History<?> initialHistory) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            BackstackHost host = (BackstackHost) fragmentManager.findFragmentByTag(HOST_TAG);
            if (host == null) {
                host = new BackstackHost();
                fragmentManager.beginTransaction().add(host, HOST_TAG).commitNow();
            }
            if (host.backstack == null) {
                // The history lives only in this retained fragment, so after process death the app
                // starts again from the initial history, whereas simple-stack restores the saved
                // keys.
                host.backstack = new Backstack(initialHistory);
            }
            host.backstack.setStateChanger(stateChanger);
            return host.backstack;
        }
    }

    /** Keeps the backstack across the recreations of its activity. */
    public static final class BackstackHost extends Fragment {

        Backstack backstack;

        public BackstackHost() {
            setRetainInstance(true);
        }

        @Override
        public void onDetach() {
            // The activity is going away: changes wait for the state changer of the next install.
            if (backstack != null) {
                backstack.removeStateChanger();
            }
            super.onDetach();
        }
    }
}
