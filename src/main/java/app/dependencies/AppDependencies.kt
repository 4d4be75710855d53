package app.dependencies

import analytics.purchase.GdprConsentController
import app.inapp.InAppController
import app.promo.InteractionConfigsHolder
import app.ui.settings.TutorialScreen
import com.zhuinden.simplestack.Backstack

/**
 * Holds the app-wide backstack and the in-app, rating and consent controllers in one object, and
 * also serves as a TutorialScreen.
 */
class AppDependencies(
    val backstack: Backstack,
    val inAppController: InAppController,
    val ratingController: InteractionConfigsHolder,
    val gdprConsentController: GdprConsentController
) : TutorialScreen
