/*
 * Wraps a Simple-Stack Backstack as a Navigator and exposes it publicly.
 */
package navigation.simplestack

import com.zhuinden.simplestack.Backstack
import navigation.Navigator

class SimpleStackNavigator(val backstack: Backstack) : Navigator
