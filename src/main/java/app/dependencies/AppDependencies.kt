package app.dependencies

import analytics.purchase.GdprConsentController
import app.inapp.InAppController
import app.promo.InteractionConfigsHolder
import navigation.Navigator
import com.zhuinden.simplestack.Backstack

/**
 * Holds the app-wide backstack and the in-app, rating and consent controllers in one object, and
 * also serves as the settings screen's Navigator.
 */
class AppDependencies(
    val backstack: Backstack,
    val inAppController: InAppController,
    val ratingController: InteractionConfigsHolder,
    val gdprConsentController: GdprConsentController
) : Navigator
