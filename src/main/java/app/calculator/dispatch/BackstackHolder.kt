/*
 * Wraps a simple-stack Backstack as a Navigator so screens can reach its history.
 */
package app.calculator.dispatch

import com.zhuinden.simplestack.Backstack
import navigation.Navigator

class BackstackHolder(
    val backstack: Backstack,
) : Navigator
