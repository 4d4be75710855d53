package app.billing

import app.inapp.InAppController

/**
 * Premium removes the ads: it is the same as owning pro.
 */
fun InAppController.hasPremium(): Boolean = isPro()
