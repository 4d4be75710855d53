/*
 * Holds a simple-stack Backstack and presents it as a Navigator.
 */
package app.equation.ui

import com.zhuinden.simplestack.Backstack
import navigation.Navigator

class BackstackScreen(private val backstack: Backstack) : Navigator
