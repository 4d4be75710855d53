package app.util

import app.inapp.InAppController

/**
 * Whether the settings offer the subscription (banner): only while the user has no pro.
 */
fun InAppController.ShowConditions(): Boolean = !isPro()
