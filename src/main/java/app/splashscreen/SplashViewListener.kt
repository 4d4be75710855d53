/*
 * Watches the decor view for the platform SplashScreenView. When one appears, it computes system
 * window insets for it against a rectangle spanning the whole Int range. It then unregisters
 * itself, so only the first such view is handled.
 */
package app.splashscreen

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import app.splashscreen.SplashScreenCompat.Api31SplashScreen

class SplashViewListener(
    owner: Api31SplashScreen,
    val activity: Activity
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val splashView = child

            val insets = WindowInsets.Builder().build()
            val rect = Rect(
                Int.MIN_VALUE,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                Int.MAX_VALUE
            )
            if (insets === splashView.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty
            }

            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    /**
     * Removals need no handling.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) = Unit
}
