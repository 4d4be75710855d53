/*
 * Declares a Navigator that holds a Simple-Stack Backstack and an InAppController.
 */
package backstack

import com.zhuinden.simplestack.Backstack
import app.inapp.InAppController
import navigation.Navigator

class BackstackAppController(private val backstack: Backstack, private val inAppController: InAppController) : Navigator
