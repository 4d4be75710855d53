/*
 * Wraps a simple-stack Backstack as a Navigator; the separators screen casts back to it to pop.
 */
package settings.separators

import com.zhuinden.simplestack.Backstack

import navigation.Navigator

class BackstackNavigator(val backstack: Backstack) : Navigator
