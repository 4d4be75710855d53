/*
 * Shows the widgets screen, where the user can pin a calculator or converter widget to the home
 * screen or open a tutorial. Toolbar and system back presses become actions sent to
 * WidgetsViewModel. The view model answers with commands and routes. Commands are handled in
 * onHandleCommand by asking AppWidgetManager to pin a widget, and routes are handled in onRoute by
 * moving the backstack. Window insets keep the root's top padding and the scroll container's
 * bottom padding clear of the system bars.
 */
package app.tutorial

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.core.view.updatePadding
import app.events.Command
import app.events.Route
import app.lifecycle.doOnBackPressed
import app.ixvonia.ui.HiltBaseFragment
import layout.LazyFactory
import settings.separators.BackstackNavigator
import viewinsets.doOnApplyWindowInsets
import widgets.tutorial.TutorialOutlineProvider as AudienceGroup
import com.zenrolio.aicalc.feature.widgets.databinding.FragmentWidgetsBinding
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget
import com.zenrolio.aicalc.feature.widgets.tutorial.WidgetsTutorialScreenKey
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.ViewBindingBinder as FragmentViewBinder

class WidgetsFragment : HiltBaseFragment(7) {

    override val viewModel: WidgetsViewModel by viewModels()

    val bottomNavEnabled: Boolean
        get() = true

    val binding by fragmentViewBinding(FragmentViewBinder(FragmentWidgetsBinding::class.java)::bind)

    /**
     * The base class sees each command first. Here CurrencySettings pins the calculator widget,
     * ConverterSettings pins the converter widget, and any other command is ignored.
     */
    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        when (command) {
            is CurrencySettings -> {
                val context = requireContext()
                val manager = AppWidgetManager.getInstance(context)
                // On launchers that cannot pin widgets, the request is dropped without any
                // feedback to the user.
                if (!manager.isRequestPinAppWidgetSupported) {
                    return
                } else {
                    val componentName = ComponentName(context, CalculatorAppWidget::class.java)
                    // The pinned action is aimed at the widget provider class, so that class gets
                    // a broadcast once the user accepts the pin.
                    val intent = Intent(
                        "com.zenrolio.aicalc.feature.widgets.ACTION_WIDGET_PINNED",
                        null,
                        context,
                        CalculatorAppWidget::class.java
                    )
                    // FLAG_IMMUTABLE keeps the system from filling in the intent.
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                    // PendingIntent.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // There are no extra options. The system shows its own confirmation, and this
                    // call returns without waiting for the user's answer.
                    manager.requestPinAppWidget(
                        componentName,
                        Bundle.EMPTY,
                        pendingIntent
                    )
                    return
                }
            }

            is ConverterSettings -> {
                val context = requireContext()
                val manager = AppWidgetManager.getInstance(context)
                if (!manager.isRequestPinAppWidgetSupported) {
                    return
                } else {
                    // Same flow as the calculator branch, with ConverterAppWidget as both the pin
                    // target and the broadcast receiver.
                    val componentName = ComponentName(context, ConverterAppWidget::class.java)
                    val intent = Intent(
                        "com.zenrolio.aicalc.feature.widgets.ACTION_WIDGET_PINNED",
                        null,
                        context,
                        ConverterAppWidget::class.java
                    )
                    // The request code 0 matches the calculator branch, but the different target
                    // class keeps the two PendingIntents apart.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    manager.requestPinAppWidget(
                        componentName,
                        Bundle.EMPTY,
                        pendingIntent
                    )
                    return
                }
            }

            else -> {
                return
            }
        }
    }

    /**
     * The base class handles the route first. The navigator must be a BackstackNavigator, or the
     * cast throws. CurrencyListRoute pops this screen, and TutorialRoute pushes the tutorial
     * screen.
     */
    override fun onRoute(route: Route) {
        super.onRoute(route)
        when (route) {
            is CurrencyListRoute -> {
                (navigator as BackstackNavigator).backstack.goBack()
            }

            is TutorialRoute -> {
                (navigator as BackstackNavigator).backstack.goTo(WidgetsTutorialScreenKey)
            }

            else -> {
                return
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Padding follows the system insets, so the content clears the bars.
        // Top inset on the root, bottom inset on the scroll container (InsetsPaddingHandler 3).
        doOnApplyWindowInsets(view) { v, insets, initialPadding ->
            val systemBars = insets.getInsets(519)
            // The top is rebuilt from initialPadding on every inset pass, so repeated passes do
            // not add up. For example, an initial 16 plus a status bar of 24 always gives 40. The
            // left, right and bottom padding stay as they are.
            v.setPadding(v.paddingLeft, initialPadding.top + systemBars.top, v.paddingRight, v.paddingBottom)
            // The bottom padding is replaced, not added to. A 48 px bar gives 48, and it is 0 when
            // LazyFactory says insets are ignored for inAppController.
            binding.scrollContainer.updatePadding(
                bottom = if (LazyFactory.isInsetIgnored(inAppController)) 0 else systemBars.bottom
            )
        }
        // Toolbar back (ReflectionLookup 5) and system back (InputEventHandler 17).
        binding.toolbar.onNavigationClick = { viewModel.onAction(BackPressHostAction) }
        doOnBackPressed(this) { viewModel.onAction(BackPressHostAction) }
        // One outline provider instance is shared by both widget illustrations.
        val illustrationHandler = AudienceGroup()
        binding.calcWidget.illustration.setOutlineProvider(illustrationHandler)
        binding.converterWidget.illustration.setOutlineProvider(illustrationHandler)
        // Each add button and the tutorial button gets its own TutorialClickListener, with this
        // fragment and a distinct index.
        binding.calcWidget.addWidgetButton.setOnClickListener(TutorialClickListener(this, 0))
        binding.converterWidget.addWidgetButton.setOnClickListener(TutorialClickListener(this, 1))
        binding.howToAddWidgetButton.setOnClickListener(TutorialClickListener(this, 2))
    }

}
