/*
 * Drives app startup for the home screen: initialize runs a one-time currency setup, picks the
 * first screen through handleDeeplink, and then sends ContentReadyCommand. The completion flag and
 * any pending deeplink are kept in the SavedStateHandle, so a recreated view model skips the setup
 * and sends ContentReadyCommand at once. handleDeeplink checks, in order, for a calculator or
 * converter deeplink, the widgets promo, the subscription promo, and finally the start screen, and
 * it sends exactly one route per call.
 */
package app.home

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import app.analytics3.AnalyticsEvent
import app.activity.CoroutineDispatchers
import app.base.BaseViewModel
import app.calc.state.PersistenceController
import app.calculator.DefaultCurrenciesConfigurator
import app.data.SettingsController
import app.inapp.InAppController
import app.promo.InteractionConfigsHolder
import app.promo.PromoPolicy
import app.promo.WidgetPromoContract
import app.savedstate.SavedStateProperty
import app.savedstate.SavedStateDefaultProperty
import com.zenrolio.aicalc.commons.navigation.Deeplink
import dagger.hilt.android.lifecycle.HiltViewModel
import home.ContentReadyCommand
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
  @ApplicationContext private val context: Context,
  savedState: SavedStateHandle,
  private val dispatchers: CoroutineDispatchers,
  private val analytics: AnalyticsEvent,
  private val settingsController: SettingsController,
  internal val persistenceController: PersistenceController,
  val ratingController: InteractionConfigsHolder,
  private val widgetsPromoController: WidgetPromoContract,
  private val inAppController: InAppController,
  internal val defaultCurrenciesConfigurator: DefaultCurrenciesConfigurator,
  private val subscriptionPromoController: PromoPolicy
) : BaseViewModel() {

  /**
   * Kept in the saved state, so it survives process death; it is false on a fresh start.
   */
  private var initializationCompleted: Boolean by SavedStateDefaultProperty(savedState, "initializationCompleted", false)

  private val deeplinkState = SavedStateProperty<Deeplink>(savedState, "deeplink")
  private var deeplink: Deeplink? by deeplinkState

  /**
   * Called from the activity's onCreate: keeps the launch deeplink, runs the startup flow once
   * per saved state, then routes and releases the splash with ContentReadyCommand.
   */
  fun initialize(lifecycle: Lifecycle, deeplink: Deeplink?) {
    // A null argument does not clear a deeplink kept from earlier.
    if (deeplink != null) {
      this.deeplink = deeplink
    }
    // A restored instance sends no route here and only releases the splash.
    if (initializationCompleted) {
      sendCommand(ContentReadyCommand)
      return
    }
    startupCurrencyFlow()
      .flowWithLifecycle(lifecycle)
      .take(1)
      .onEach {
        initializationCompleted = true
        handleDeeplink()
        sendCommand(ContentReadyCommand)
      }
      .launchIn(viewModelScope)
  }

  /** A deeplink from a new intent is routed at once. */
  fun onDeeplinkReceived(deeplink: Deeplink) {
    this.deeplink = deeplink
    handleDeeplink()
  }

  /** In-app purchase events need no routing here; the controller handles its own state. */
  fun onInAppEvent(event: Any) {
  }

  /** After the widgets promo the start screen opens, as when no promo was due. */
  fun onWidgetsPromoClosed() {
    sendRoute(OpenStartScreen)
  }

  fun handleDeeplink() {
    // The deeplink is read and cleared first, so each one is routed at most once, even across
    // saved-state restores.
    val deeplink = deeplink
    this.deeplink = null
    when (deeplink) {
      is Deeplink.Calculator -> {
        sendRoute(OpenCalculator)
        return
      }
      is Deeplink.Converter -> {
        sendRoute(OpenConverter)
        return
      }
      else -> {
      }
    }

    // Example: with no deeplink and shouldShow true, markShown runs and ShowWidgetsPromo is sent,
    // and the subscription promo is not checked on this call; OpenStartScreen goes out only when
    // neither promo is due.
    if (widgetsPromoController.shouldShow()) {
      widgetsPromoController.markShown()
      sendRoute(ShowWidgetsPromo)
      return
    }

    if (subscriptionPromoController.shouldShowPromo) {
      subscriptionPromoController.rememberCurrentVersion()
      sendRoute(Subscription("promo"))
      return
    }

    sendRoute(OpenStartScreen)
  }
}
