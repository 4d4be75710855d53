/*
 * Wraps a simple-stack Backstack so it can be passed as a Navigator.
 */
package app.settings2

import com.zhuinden.simplestack.Backstack
import navigation.Navigator

class BackstackRouter(val backstack: Backstack) : Navigator
