/*
 * Runs the subscription paywall screen from a SubscriptionConfig passed in the fragment's
 * arguments. onViewCreated builds three presenters: an app bar, the content and the prices. It
 * wires their callbacks back to this fragment, inflates each one's binding and adds them to the
 * three containers of the fragment layout. View-model events drive purchases and closing through
 * handleCommand, while UI state is rendered into both the content and the prices. onCreate sets up
 * the status bar helper, and onStart registers a purchase-status observer tied to the view
 * lifecycle, so it relies on onViewCreated having already run.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.DefaultTitleProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import app.analytics4.createEvent as createAnalyticsEvent
import app.analytics4.logEvent
import app.subscription.CalculatorState
import app.subscription.CloseEvent
import app.subscription.CloseSubscription
import app.subscription.StartPurchase
import app.subscription.SubscriptionEventHandler
import app.subscription.SubscriptionScreenAction
import app.subscription.SubscriptionScreenCallback
import subscription.ui.AppBarPresenter as AppBarComponent
import subscription.ui.SubscriptionViewFactory as ContentComponent
import subscription.ui.PricesPresenter as PricesComponent
import subscription.ui.CallbackAdapter as PricesComponentAction
import subscription.ui.TitleState as TitleVisibility
import subscriptionconfig.DisplayOptions
import subscriptionconfig.Orientation
import app.fragmentargs.extraArgument
import billing.PurchaseStatusManager
import util.time.MonotonicClock
import app.ixvonia.ui.AttributionClickListener
import app.ui.InsetsPaddingFunction
import app.util.setDebouncedClickListener
import kotlin.time.Duration.Companion.milliseconds
import app.util.isLandscape
import app.editor.MultiCaseLambda
import analytics.subscription.RedistEventBuilder
import statusbar.StatusBarHelper
import app.views.applyPadding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Request code that onActivityResult matches against; a result with any other request code is
 * ignored here.
 */
private const val RESULT_FOLLOWUP_OFFER_CLOSED: Int = 25698

/**
 * The layout id passed to the Fragment constructor means the base class inflates
 * fragment_subscription, so onViewCreated only binds to it and never inflates it.
 */
internal class SubscriptionFragment : Fragment(R.layout.fragment_subscription) {

    /**
     * Comes from the fragment arguments, which newInstance fills; a fragment made without them has
     * no config for onCreate or onViewCreated to read.
     */
    internal val config: SubscriptionConfig by extraArgument<SubscriptionConfig>()
    /**
     * The factory lambda runs only when the view model is first created, and its result is cast to
     * ViewModelProvider.Factory, which throws ClassCastException if the action returns anything
     * else.
     */
    internal val viewModel by viewModels<SubscriptionViewModel> {
        SubscriptionScreenAction(this, 0).invoke() as ViewModelProvider.Factory
    }

    /**
     * Created with the fragment but only configured in onCreate, once an activity is attached.
     */
    internal val helper = StatusBarHelper()

    var isHandled: Boolean = false

    /**
     * Acts only when all four checks pass: matching request code, RESULT_OK, non-null data and a
     * true followup_offer_closed extra. It then closes through the view model and logs a
     * SubscriptionClose event; any other result is left to the base class alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_FOLLOWUP_OFFER_CLOSED && resultCode == Activity.RESULT_OK &&
            data != null && data.getBooleanExtra("followup_offer_closed", false)
        ) {
            val model = viewModel
            // The analytics fields are read from the view model's config, not from the fragment's
            // own config property.
            val modelConfig = model.config
            // Sent before logging, so the close command is queued even if building the analytics
            // event fails.
            model.sendEvent(CloseSubscription)
            logEvent(
                createAnalyticsEvent(
                    "SubscriptionClose",
                    RedistEventBuilder(
                        modelConfig.placement,
                        modelConfig.analyticsType,
                        modelConfig.type,
                        modelConfig.paywallCustomization,
                    ),
                ),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes the hosting activity and the config's vibration and sound flags; requireActivity
        // is valid here because onCreate runs after attach.
        helper.setup(requireActivity(), config.vibrationEnabled, config.soundEnabled)
    }

    override fun onStart() {
        super.onStart()

        // Client readiness is a snapshot taken on each start and is not re-read later by this
        // fragment.
        val isReady = PurchaseStatusManager.requireInstance().client.isReady()
        // The start time is taken anew on every onStart and handed, together with the readiness
        // snapshot, to the event handler.
        val subscriptionStartTime = MonotonicClock.monotonicMillis()
        val callback = SubscriptionEventHandler(this, isReady, subscriptionStartTime)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; accessing
        // it before onViewCreated would throw, so this must stay after view creation in the
        // lifecycle.
        PurchaseStatusManager.requireInstance().observe(viewLifecycleOwner, callback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // SubscriptionComponentsFactory is in no file: the components are the presenters below.
        // SubscriptionComponentsFactory()
        val appBarSubscriptionConfig = config
        val isAppBarLandscape = isLandscape(requireContext())
        val title = appBarSubscriptionConfig.type.title
        val appBarType = appBarSubscriptionConfig.type
        // Example: a Discount type with an Advanced block in portrait gives SCROLL_DEPENDENT,
        // while the same type in landscape gives ALWAYS_VISIBLE.
        val titleVisibility = when (appBarType) {
            is SubscriptionType.Discount -> {
                if (appBarType.discountBlockConfig is DiscountBlockConfig.Advanced && !isAppBarLandscape) {
                    TitleVisibility.SCROLL_DEPENDENT
                } else {
                    TitleVisibility.ALWAYS_VISIBLE
                }
            }

            is SubscriptionType.WinBack -> TitleVisibility.ALWAYS_VISIBLE

            is SubscriptionType.Standard -> {
                // The products config is cast to DisplayOptions, so a Standard type whose products
                // config is not DisplayOptions throws ClassCastException; only a vertical
                // orientation hides the title until scrolling.
                if ((appBarType.productsConfig as DisplayOptions).orientation == Orientation.VERTICAL) {
                    TitleVisibility.SCROLL_DEPENDENT
                } else {
                    TitleVisibility.ALWAYS_VISIBLE
                }
            }
        }
        // Uses the same condition as the Discount branch above, so an opaque close button always
        // goes together with a scroll-dependent title for discounts.
        val isCloseButtonOpaque = when (appBarType) {
            is SubscriptionType.Discount -> {
                appBarType.discountBlockConfig is DiscountBlockConfig.Advanced && !isAppBarLandscape
            }

            is SubscriptionType.Standard, is SubscriptionType.WinBack -> false
        }
        // What is passed here is read back later through appBar.config to pick the close icon,
        // build the title text and decide the title's starting state.
        val appBar = AppBarComponent(AppBarComponent.Config(title, titleVisibility, isCloseButtonOpaque))
        val content = ContentComponent(config)
        val prices = PricesComponent(config)

        // DEFECT: the plan selector over the content (PlanSelector), the scroll sync between the
        // content, the app bar's title and the prices' elevation (ScrollSyncAction,
        // ScrollableContentCreator, ScrollElevationController, ContentLayoutListener,
        // PlanSelectorLayoutListener) are not in the tree; the plan selector is made only for an
        // advanced discount block, which no config of the app selects.
        // val isSelectorLandscape = isLandscape(requireContext())
        // val planSelector = when (val type = config.type) {
        //     is SubscriptionType.Discount -> {
        //         if (type.discountBlockConfig is DiscountBlockConfig.Advanced && !isSelectorLandscape) {
        //             PlanSelector(view, viewLifecycleOwner)
        //         } else {
        //             null
        //         }
        //     }
        //
        //     is SubscriptionType.Standard, is SubscriptionType.WinBack -> null
        // }
        //
        // content.onScrollChanged = ScrollSyncAction(appBar, prices, planSelector, 7)
        // val scrollListener = LambdaAction(appBar, 23)
        // (content.getContentCreator(contentConfig.type) as? ScrollableContentCreator)?.setOnScrollListener(scrollListener)
        // val scrollStateListener = MultiCaseLambda(5, appBar, planSelector)
        // (content.getContentCreator(contentConfig.type) as? ScrollableContentCreator)
        //     ?.setOnScrollStateChangedListener(scrollStateListener)
        // prices.isContentScrollable = content.getContentCreator(contentConfig.type) is ScrollableContentCreator
        // appBar.onTitleClick = PlanSelectorAction(planSelector, 11)

        appBar.onBackClick = SubscriptionScreenAction(this, 1)
        // Each presenter callback routes back to this fragment through a screen action or callback
        // object; the pairs differ only in their integer selector.
        prices.onSelected = SubscriptionScreenCallback(this, 3)
        prices.onClick = SubscriptionScreenAction(this, 2)
        prices.onSecondaryClick = SubscriptionScreenAction(this, 3)
        prices.onSecondarySelected = SubscriptionScreenCallback(this, 0)

        val binding = FragmentSubscriptionBinding.bind(view)

        val appBarContainer = binding.appBarContainer
        val pricesContainer = binding.pricesContainer
        val contentContainer = binding.contentContainer

        // Inflated with the container as parent but not attached, so layout params match the
        // container while the view is added only at the end of setup.
        val appBarBinding = ComponentAppBarBinding.bind(
            LayoutInflater.from(view.context).inflate(R.layout.component_app_bar, appBarContainer, false),
        ).also { appBar.binding = it }
        appBarBinding.root.applyPadding(InsetsPaddingFunction(7))
        val appBarView = appBarBinding.root
        val appBarContext = appBarView.context
        appBarBinding.closeButtonContainer.setOnClickListener(AttributionClickListener(appBar, 16))
        val appBarConfig = appBar.config
        // The opaque background icon is chosen exactly when the app bar config asks for an opaque
        // close button.
        val closeIcon = if (appBarConfig.useOpaqueBackground) {
            R.drawable.subscription_close_icon_opaque_background
        } else {
            R.drawable.subscription_close_icon_transparent_background
        }
        // checkNotNull throws IllegalStateException if the drawable cannot be resolved, rather
        // than leaving the button without a background.
        appBarBinding.closeButton.background = checkNotNull(ContextCompat.getDrawable(appBarContext, closeIcon))
        // The cast fails with ClassCastException for any title provider other than
        // DefaultTitleProvider.
        appBarBinding.title.text = (appBarConfig.titleProvider as DefaultTitleProvider).buildTitle(appBarContext)
        if (appBarConfig.titleState == TitleVisibility.SCROLL_DEPENDENT) {
            appBarBinding.title.alpha = 0f
            // The title starts half its height lower and hidden
            appBarBinding.title.doOnLayout {
                // Height is zero before layout, so the offset is set afterwards; for example, a 40
                // px tall title starts 20 px lower.
                appBarBinding.title.translationY = appBarBinding.title.height * 0.5f
            }
        }

        val contentContext = view.context
        // The creator is chosen by config type; events it raises go straight into the view model's
        // sendEvent.
        val contentCreator = content.select(config.type)
        contentCreator.setOnEventListener(viewModel::sendEvent)
        // Created against the content container, but only added to it further down with the other
        // views.
        val contentView = contentCreator.createView(contentContext, contentContainer, config)

        val pricesBinding = ComponentPricesBinding.bind(
            LayoutInflater.from(view.context).inflate(R.layout.component_prices, pricesContainer, false),
        ).also { prices.binding = it }

        val pricesConfig = prices.config
        val pricesView = prices.plansCreator.createView(prices.context, pricesBinding.planViewsContainer, pricesConfig)
        val onPlanSelected = PricesComponentAction(prices, 0)
        // plansView is nullable, so when it is null no selection listener is attached and plan
        // taps do not reach the presenter.
        prices.plansCreator.plansView?.setOnPlanSelected(MultiCaseLambda(onPlanSelected, 5)::invoke)
        pricesBinding.planViewsContainer.addView(pricesView)

        val additionalInfoText = pricesBinding.additionalInfoText
        val onAdditionalInfoClick = PricesComponentAction(prices, 1)
        // Clicks go through a debounced listener with a 500 ms window before reaching the
        // presenter action.
        additionalInfoText.setDebouncedClickListener(500.milliseconds, AttributionClickListener(onAdditionalInfoClick, 1))
        // OR-ing in the underline flag keeps every paint flag the text view already had.
        additionalInfoText.paintFlags = additionalInfoText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        val notices = listOf(
            pricesBinding.root.context.getString(R.string.subscription_notice, 99),
            pricesBinding.root.context.getString(R.string.subscription_renewal),
            pricesBinding.root.context.getString(R.string.subscription_notice_forever),
        )
        // The placeholder gets whichever of the three notice texts has the most characters; maxBy
        // picks the first on a tie, and the list is never empty.
        pricesBinding.noticePlaceholder.text = notices.maxBy { it.length }

        pricesBinding.purchaseButton.setOnClickListener(AttributionClickListener(prices, 17))
        // The pulse starts as soon as the button is bound, before the views are added to their
        // containers.
        prices.playPulse(pricesBinding.purchaseButton)

        val productsConfig = pricesConfig.type.productsConfig
        // The trial toggle is built and made visible only when the products config has trial
        // products; otherwise its container keeps its layout-defined visibility.
        if ((productsConfig as? ProductsConfig.Standard)?.trialProducts != null ||
            (productsConfig as? ProductsConfig.Discount)?.trialProducts != null
        ) {
            val trialToggleView = prices.trialToggleCreator
                .createView(prices.context, pricesBinding.trialToggleContainer, pricesConfig)
            prices.trialToggleCreator.onToggled = PricesComponentAction(prices, 2)
            pricesBinding.trialToggleContainer.addView(trialToggleView)
            pricesBinding.trialToggleContainer.visibility = View.VISIBLE
        }

        val pricesLayout = pricesBinding.root

        appBarView.doOnLayout {
            // Waits for the app bar to be laid out because its height is zero before then; the
            // content receives that height as its top inset.
            contentCreator.setTopInset(appBarView.height)
        }

        pricesLayout.applyPadding(InsetsPaddingFunction(6))

        // Views are attached only after being fully configured, in the order app bar, content,
        // prices.
        appBarContainer.addView(appBarView)
        contentContainer.addView(contentView)
        pricesContainer.addView(pricesLayout)

        // Both collections run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and restarted with each new view.
        viewModel.eventsFlow.onEach(::handleCommand).launchIn(viewLifecycleOwner.lifecycleScope)
        // Every state emission is rendered by the content first and then by the prices.
        viewModel.uiState
            .onEach(contentCreator::renderUiState)
            .onEach(prices::renderUiState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Back presses go to the screen callback instead of closing directly, so it can decide
        // whether to show the follow-up offer or close.
        val onBackPress = SubscriptionScreenCallback(this, 2)
        // Tied to the view lifecycle and enabled by default, so while the view exists the default
        // back handling does not run.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPress(this)
        }
    }

    /**
     * Only StartPurchase and the two close commands are acted on; any other command is ignored.
     */
    private fun handleCommand(command: CalculatorState) {
        when (command) {
            // DEFECT: the follow-up offer screen (PrileNiaActivity) is not in the tree; no config
            // of the app has a follow-up offer.
            // is ShowPrileNia -> {
            //     startActivityForResult(
            //         PrileNiaActivity.create(requireContext(), config),
            //         RESULT_FOLLOWUP_OFFER_CLOSED,
            //     )
            // }

            is StartPurchase -> PurchaseStatusManager.requireInstance().client
                .launchPurchaseFlow(requireActivity(), command.product)

            // Closing finishes the whole host activity, not just this fragment, with whether the
            // user bought premium here.
            CloseEvent, CloseSubscription -> requireActivity().run {
                // Reports RESULT_OK with the purchased flag from the current UI state at the
                // moment of closing, then finishes the activity.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PURCHASED, viewModel.uiState.value.isPurchased))
                finish()
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * Key of the boolean extra in the result intent that tells the caller whether a purchase
         * happened.
         */
        private const val EXTRA_PURCHASED = "com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED"

        /**
         * Stores the config as a Parcelable under the "config" key; this is the intended way to
         * create the fragment so that it has its arguments.
         */
        fun newInstance(config: SubscriptionConfig) = SubscriptionFragment().apply {
            arguments = Bundle().apply { putParcelable("config", config) }
        }
    }
}
