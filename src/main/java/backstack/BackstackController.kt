/*
 * Declares a Navigator that exposes the Simple-Stack Backstack it wraps as a public property.
 */
package backstack

import com.zhuinden.simplestack.Backstack
import navigation.Navigator

class BackstackController(val backstack: Backstack) : Navigator
