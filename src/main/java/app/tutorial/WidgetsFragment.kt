package app.tutorial

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.Command
import app.base.Route
import app.features.FeatureListUtils
import input.InputEventHandler
import app.insets.InsetsUtils
import app.intents.PendingIntents
import app.navigation.AppNavigator
import app.ixvonia.ui.HiltBaseFragment
import app.ixvonia.ui.InsetsPaddingHandler
import app.ixvonia.ui.ReflectionLookup
import com.zenrolio.aicalc.feature.widgets.databinding.FragmentWidgetsBinding
import com.zenrolio.aicalc.feature.widgets.impl.calculator.CalculatorAppWidget
import com.zenrolio.aicalc.feature.widgets.impl.converter.ConverterAppWidget
import com.zenrolio.aicalc.feature.widgets.tutorial.WidgetsTutorialScreenKey
import ui.viewbinding.fragmentViewBinding
import ui.viewbinding2.FragmentViewBinder

class WidgetsFragment : HiltBaseFragment(7) {

    override val viewModel: WidgetsViewModel by viewModels()

    override val bottomNavEnabled: Boolean
        get() = true

    private val binding by fragmentViewBinding(FragmentViewBinder(FragmentWidgetsBinding::class.java)::bind)

    override fun handleCommand(command: Command) {
        super.handleCommand(command)
        when (command) {
            is CurrencySettings -> {
                val context = requireContext()
                val manager = AppWidgetManager.getInstance(context)
                // Pinning is not offered on every launcher or device, so the request is dropped
                // without feedback when the manager reports no support.
                if (!manager.isRequestPinAppWidgetSupported) {
                    return
                } else {
                    val componentName = ComponentName(context, CalculatorAppWidget::class.java)
                    // The pinned callback goes straight to the calculator widget's own receiver,
                    // marked by this action, rather than to the fragment.
                    val intent = Intent(
                        "com.zenrolio.aicalc.feature.widgets.ACTION_WIDGET_PINNED",
                        null,
                        context,
                        CalculatorAppWidget::class.java
                    )
                    // The same arguments are used for both widgets, and the intents differ only in
                    // target class.
                    val pendingIntent = PendingIntents.create(
                        0,
                        7,
                        intent
                    )
                    // Only asks the launcher; the user may still decline, and the pending intent
                    // fires only once a widget is actually placed.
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
                    // Same flow as the calculator branch, but it targets the converter widget
                    // class.
                    val componentName = ComponentName(context, ConverterAppWidget::class.java)
                    val intent = Intent(
                        "com.zenrolio.aicalc.feature.widgets.ACTION_WIDGET_PINNED",
                        null,
                        context,
                        ConverterAppWidget::class.java
                    )
                    val pendingIntent = PendingIntents.create(
                        0,
                        7,
                        intent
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
                // Commands not handled here have already gone to the base class above.
                return
            }
        }
    }

    override fun handleRoute(route: Route) {
        super.handleRoute(route)
        when (route) {
            is CurrencyListRoute -> {
                (navigator as AppNavigator).router.back()
            }

            is TutorialRoute -> {
                (navigator as AppNavigator).router.navigateTo(WidgetsTutorialScreenKey)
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
        InsetsUtils.applyInsets(
            view,
            InsetsPaddingHandler(
                3,
                this,
                view
            )
        )
        binding.toolbar.setOnNavigationClick(ReflectionLookup(this, 5))
        FeatureListUtils.register(
            this,
            InputEventHandler(
                this,
                17
            )
        )
        // One outline provider instance is shared by both illustrations.
        val illustrationHandler = AudienceGroup()
        binding.calcWidget.illustration.setOutlineProvider(illustrationHandler)
        binding.converterWidget.illustration.setOutlineProvider(illustrationHandler)
        // Indices 0, 1 and 2 select the calculator add, converter add and how-to actions in the
        // shared listener.
        binding.calcWidget.addWidgetButton.setOnClickListener(TutorialClickListener(this, 0))
        binding.converterWidget.addWidgetButton.setOnClickListener(TutorialClickListener(this, 1))
        binding.howToAddWidgetButton.setOnClickListener(TutorialClickListener(this, 2))
    }

}
