/*
 * Hosts the app's single-activity navigation, showing a splash screen until the view model reports
 * the content is ready. It reads an optional Deeplink from launch and new intents and hands it to
 * HomeViewModel. Route objects come back from the view model through onRoute and become backstack
 * changes, dialogs or promo screens. Backstack changes reach onNavigationEvent through
 * SimpleStateChanger, which passes them to FragmentNavigator. The backstack and navigator are
 * built in onCreate only after super.onCreate succeeds.
 */
package com.zenrolio.aicalc.feature.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.commons.navigation.Deeplink
import com.zenrolio.aicalc.feature.main.tabs.TabsScreenKey
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.SimpleStateChanger
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.Navigator
import commands.HistoryClosedCommand
import commands.TabsOpenedCommand
import androidx.core.os.BundleCompat
import app.home.MainActivity2 as BaseMainActivity
import home.ContentReadyCommand
import home.FinishCommand
import home.HistoryCloseRoute
import app.home.HomeViewModel
import app.home.Subscription as InAppPromoRoute
import home.RatingChoiceRoute
import home.RatingRoute
import app.home.OpenStartScreen as TabsRoute
import app.home.OpenCalculator
import app.home.OpenConverter
import app.base.BaseViewModel
import app.tabs.TabEvent
import app.home.ShowWidgetsPromo as WidgetsPromoRoute
import app.home.PromoDialogs.registerDebugActions
import app.home.PromoDialogs.showCongratsDialog
import app.home.PromoDialogs.showWidgetsPromo
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import launch.hooks.ActivityHooks
import locale.LocaleHolder
import navigation.FragmentNavigator
import results.isSuccessful
import app.events.Command
import app.events.Route as ScreenRoute
import session.SessionReason
import java.util.Locale

class MainActivity : BaseMainActivity(), SimpleStateChanger.NavigationHandler {

    companion object {

        const val INITIAL_FLAG = 0

        /**
         * Intent extra key from which a Deeplink parcelable is read, both in onCreate and in
         * onNewIntent.
         */
        private const val EXTRA_FLAG: String = "com.zenrolio.aicalc.commons.deeplink.EXTRA_DEEPLINK"

        /**
         * Runs once, when the class is first initialized, before any instance's onCreate.
         */
        init {
            registerDebugActions()
        }
    }

    /**
     * Assigned in onCreate after super.onCreate returns; onRoute and onActivityResult read it, so
     * using them before then throws UninitializedPropertyAccessException.
     */
    private lateinit var backstack: Backstack
    lateinit var navigator: FragmentNavigator
    override val viewModel: HomeViewModel by viewModels()
    /**
     * Polled by the splash screen's keep condition; only ContentReadyCommand sets it to false.
     */
    private var awaitingFullyDrawn = true

    override fun onReasonChanged(reason: SessionReason) {
        super.onReasonChanged(reason)
        val viewModel = viewModel
        // The rating check runs on every session reason change, so the rating route can be sent
        // more than once if shouldShowRating stays true.
        if (viewModel.ratingController.shouldShowRating()) {
            viewModel.sendRoute(RatingRoute)
        }
    }

    override fun onHandleCommand(command: Command) {
        when (command) {
            is ContentReadyCommand -> {
                // Cleared before reportFullyDrawn so that the splash screen is released even when
                // that call throws SecurityException and the exception is swallowed.
                awaitingFullyDrawn = false
                try {
                    reportFullyDrawn()
                } catch (e: SecurityException) {
                }
            }

            is FinishCommand -> finish()
        }
    }

    override fun onRoute(route: ScreenRoute) {
        super.onRoute(route)
        when (route) {
            is RatingRoute -> handleEmpowerRating()
            is RatingChoiceRoute -> handleRatingChoice()
            is WidgetsPromoRoute -> showWidgetsPromo(this) { viewModel.onWidgetsPromoClosed() }
            is InAppPromoRoute -> showInAppPromo(route)
            is HistoryCloseRoute -> closeHistory()
            // A widget's deeplink: the tabs screen on the widget's tab.
            is OpenCalculator, is OpenConverter -> {
                // The history is replaced with the tabs screen alone, then the matching tab event
                // is sent: CalculatorTabEvent for OpenCalculator, otherwise ConverterTabEvent.
                backstack.setHistory(History.of(TabsScreenKey), StateChange.REPLACE)
                BaseViewModel.sendDefault(if (route is OpenCalculator) TabEvent.CalculatorTabEvent else TabEvent.ConverterTabEvent)
            }
            is TabsRoute -> {
                backstack.setHistory(History.of(TabsScreenKey), StateChange.REPLACE)
                viewModel.sendCommand(TabsOpenedCommand)
            }
        }
    }

    private fun closeHistory() {
        backstack.setHistory(History.of(TabsScreenKey), StateChange.REPLACE)
        viewModel.sendCommand(HistoryClosedCommand)
    }

    private fun showInAppPromo(route: InAppPromoRoute) = inAppController.showInAppPromo(this, route.placement)

    private fun handleEmpowerRating() = EmpowerRatingScreen.show(this)

    // Nothing in the tree sends RatingChoiceRoute or says what it changes here.
    private fun handleRatingChoice() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 3596 with RESULT_OK and non-null data for which isSuccessful is true
        // resets to the tabs screen and shows the congrats dialog; any other result does nothing
        // beyond the super call.
        if (requestCode == 3596 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.isSuccessful()) {
                backstack.setHistory(History.of(TabsScreenKey), StateChange.REPLACE)
                showCongratsDialog(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; the keep condition is checked on each draw, so the splash
        // stays up for as long as awaitingFullyDrawn is true.
        ActivityHooks.attach(this)
        installSplashScreen().setKeepOnScreenCondition { awaitingFullyDrawn }
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Throwable) {
            // The activity could not be created: close it and end the process
            e.printStackTrace()

            finish()
            Process.killProcess(Process.myPid())
            return
        }

        // In-app events are forwarded to the view model for as long as lifecycleScope is active.
        inAppController.events
            .onEach { viewModel.onInAppEvent(it) }
            .launchIn(lifecycleScope)

        navigator = FragmentNavigator(supportFragmentManager, R.id.nav_host)

        // SimpleStateChanger calls onNavigationEvent for each change, with the tabs screen as the
        // initial history inside nav_host.
        backstack = Navigator.configure()
            .setStateChanger(SimpleStateChanger(this))
            .install(
                this,
                ActivityCompat.requireViewById<ViewGroup>(this, R.id.nav_host),
                History.of(TabsScreenKey)
            )

        val bundle = intent.extras
        // Missing extras or a missing key give a null deeplink, and initialize is still called
        // with it.
        val deeplink = if (bundle != null) BundleCompat.getParcelable(bundle, EXTRA_FLAG, Deeplink::class.java) else null
        viewModel.initialize(lifecycle, deeplink)

        LocaleHolder.getInstance().update(Locale.getDefault())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        val deeplink = if (bundle != null) BundleCompat.getParcelable(bundle, EXTRA_FLAG, Deeplink::class.java) else null
        // Unlike onCreate, a new intent without a deeplink is ignored and the view model is not
        // told.
        if (deeplink != null) {
            viewModel.onDeeplinkReceived(deeplink)
        }
    }

    override fun onNavigationEvent(stateChange: StateChange) {
        // Every backstack change is handed to FragmentNavigator.
        navigator.applyTransition(stateChange)
    }
}
