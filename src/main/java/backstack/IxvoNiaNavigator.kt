/*
 * Holds the navigation actions of the camera screen: close pops the backstack, and
 * openSubscription asks the in-app controller to show its promo with the source tag photo_calc.
 */
package backstack

import android.app.Activity
import app.inapp.InAppController
import com.zhuinden.simplestack.Backstack
import navigation.Navigator

/**
 * The camera screen's navigator: leaves the screen on the app's backstack, or opens the
 * subscription offer.
 */
class IxvoNiaNavigator(val backstack: Backstack, private val inAppController: InAppController) : Navigator {

    fun openSubscription(activity: Activity) {
        inAppController.showInAppPromo(activity, "photo_calc")
    }

    fun close() {
        backstack.goBack()
    }
}
