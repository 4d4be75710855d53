/*
 * Picks a splash-screen variant by platform level and routes the theme and keep-on-screen
 * condition through it. On API 31 and above the Api31 variant switches straight to the post-splash
 * theme and watches the decor view for the platform splash view. Below that, the base variant
 * reads the splash attributes first. Both variants store the condition and register a pre-draw
 * listener on the content view. They share only that stored condition and applyPostSplashTheme.
 */
package app.splashscreen

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.conditions.DefaultKeepOnScreenCondition
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.advertising.admob.DispatchingCallback

class SplashScreenCompat private constructor(activity: Activity) {

    /**
     * Build.VERSION_CODES.S is API 31, the level with a platform splash screen; older devices get
     * the base variant.
     */
    val delegate: BaseSplashScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Api31SplashScreen(activity)
    } else {
        BaseSplashScreen(activity)
    }

    open class BaseSplashScreen(val activity: Activity) {

        /**
         * Holds the condition until setKeepOnScreenCondition replaces it; the pre-draw listeners
         * receive this owner and can read it from here.
         */
        var keepOnScreenCondition: KeepOnScreenProvider = DefaultKeepOnScreenCondition(15)

        open fun applySplashTheme() {
            // One TypedValue is reused for every lookup, so each resolveAttribute overwrites what
            // the previous one wrote.
            val misc = TypedValue()

            val theme = activity.theme
            
            theme.resolveAttribute(R.attr.windowSplashScreenBackground, misc, true)
            // getDrawable runs only when the animated-icon attribute resolves in the current
            // theme.
            if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, misc, true)) {
                theme.getDrawable(misc.resourceId)
            }
            
            theme.resolveAttribute(R.attr.splashScreenIconSize, misc, true)
            
            // Runs last so the splash attributes are read from the splash theme before the
            // activity is switched away from it.
            applyPostSplashTheme(theme, misc)
        }

        open fun setKeepOnScreenCondition(keepOnScreenCondition: DispatchingCallback) {
            this.keepOnScreenCondition = keepOnScreenCondition

            val rootView = activity.findViewById<View>(android.R.id.content)

            // Each call adds another SplashPreDrawListener without removing earlier ones.
            rootView.viewTreeObserver.addOnPreDrawListener(
                SplashPreDrawListener(this, rootView)
            )
        }

        fun applyPostSplashTheme(currentTheme: Resources.Theme, misc: TypedValue) {
            // Switches only when the theme defines postSplashScreenTheme and it resolves to a
            // resource; an id of 0 means no resource, so the theme is left as it is.
            if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, misc, true) && misc.resourceId != 0) {
                activity.setTheme(misc.resourceId)
            }
        }
    }

    class Api31SplashScreen(activity: Activity) : BaseSplashScreen(activity) {

        /**
         * Remembers the listener added last, so the next setKeepOnScreenCondition can detach it
         * before adding a new one.
         */
        var preDrawListener: KeepOnScreenPreDrawListener? = null
        val hierarchyListener = SplashViewListener(this, activity)

        /**
         * Switches to the post-splash theme at once, without reading the splash attributes, then
         * hooks the decor view so SplashViewListener sees the platform SplashScreenView when it is
         * added.
         */
        override fun applySplashTheme() {
            val theme = activity.theme
            val misc = TypedValue()
            applyPostSplashTheme(theme, misc)

            (activity.window.decorView as ViewGroup)
                .setOnHierarchyChangeListener(hierarchyListener)
        }

        override fun setKeepOnScreenCondition(keepOnScreenCondition: DispatchingCallback) {
            this.keepOnScreenCondition = keepOnScreenCondition

            val rootView = activity.findViewById<View>(android.R.id.content)

            val viewTreeObserver = rootView.viewTreeObserver
            // Removing a listener from a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, hence the isAlive check.
            preDrawListener?.let { listener ->
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            // The new listener is stored before it is added, so preDrawListener always refers to
            // the one registered last.
            KeepOnScreenPreDrawListener(this, rootView).let { listener ->
                preDrawListener = listener
                viewTreeObserver.addOnPreDrawListener(listener)
            }
        }
    }

    companion object
}
