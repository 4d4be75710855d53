package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.DefaultTitleProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import app.subscription.ContentLayoutListener
import app.subscription.Event
import app.subscription.PlanSelectorLayoutListener
import app.subscription.SubscriptionEventHandler
import app.subscription.SubscriptionScreenCallback
import app.subscription.components.AppBarComponent
import app.subscription.components.ContentComponent
import app.subscription.components.PricesComponent
import app.subscription.components.PricesComponentAction
import app.subscription.components.SubscriptionComponentsFactory
import app.subscription.components.TitleVisibility
import app.subscription.config.ScrollDirection
import app.subscription.config.TrialProductsConfig
import app.subscription.planselector.PlanSelector
import app.subscription.scroll.ScrollElevationController
import app.subscription.scroll.ScrollableContentCreator
import app.fragmentargs.extraArgument
import app.content.ContentAction
import app.scroll.ScrollSyncAction
import billing.PurchaseStatusManager
import util.time.MonotonicClock
import app.ixvonia.ui.AttributionClickListener
import app.ixvonia.ui.HistoryCloseRoute
import app.ixvonia.ui.PlanSelectorAction
import app.ui.InsetsPaddingFunction
import app.ui.applyInsets
import app.ui.click.DebouncedClickListener
import app.ui.listeners.PlanSelectedListener
import app.ui.adapters.LambdaAction
import app.editor.MultiCaseLambda
import app.util.isLandscape
import analytics.subscription.RedistEventBuilder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val RESULT_FOLLOWUP_OFFER_CLOSED: Int = 25698

internal class SubscriptionFragment : Fragment(R.layout.fragment_subscription) {

    internal val config: SubscriptionConfig by extraArgument<SubscriptionConfig>()
    internal val viewModel by viewModels<SubscriptionViewModel> {
        SubscriptionViewModelFactory(config)
    }

    private val screenCallback = SubscriptionScreenCallback()

    var isHandled: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_FOLLOWUP_OFFER_CLOSED && resultCode == Activity.RESULT_OK &&
            data != null && data.getBooleanExtra("followup_offer_closed", false)
        ) {
            val model = viewModel
            model.sendEvent(Event.OnFollowupClosed)
            val modelConfig = model.config
            HistoryCloseRoute.sendEvent(
                HistoryCloseRoute.createEvent(
                    "SubscriptionClose",
                    RedistEventBuilder(
                        modelConfig.placement,
                        modelConfig.analyticsType,
                        modelConfig.type,
                        modelConfig.source,
                    ),
                ),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        screenCallback.setup(context, config.vibrationEnabled, config.soundEnabled)
    }

    override fun onStart() {
        super.onStart()

        // The billing client's readiness and the start time are captured on every start, so a
        // handler created after returning from the follow-up offer measures from that moment
        // rather than from the first launch.
        val isReady = PurchaseStatusManager.getInstance().client.isReady
        val subscriptionStartTime = MonotonicClock.monotonicMillis()
        val callback = SubscriptionEventHandler(this, isReady, subscriptionStartTime)
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed;
        // onStart runs after onViewCreated, so viewLifecycleOwner is available here.
        PurchaseStatusManager.getInstance().addObserver(viewLifecycleOwner, callback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        SubscriptionComponentsFactory()
        val appBarSubscriptionConfig = config
        val isAppBarLandscape = isLandscape(requireContext())
        val title = appBarSubscriptionConfig.type.title
        val appBarType = appBarSubscriptionConfig.type
        // The title fades in with scrolling only for an advanced discount block in portrait, or a
        // standard paywall whose plans scroll vertically; every other combination keeps it visible
        // from the start.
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
                if (appBarType.plansConfig.scrollDirection == ScrollDirection.VERTICAL) {
                    TitleVisibility.SCROLL_DEPENDENT
                } else {
                    TitleVisibility.ALWAYS_VISIBLE
                }
            }
        }
        // Only the advanced discount block in portrait draws content behind the close button, so
        // that is the one case given the opaque background.
        val isCloseButtonOpaque = when (appBarType) {
            is SubscriptionType.Discount -> {
                appBarType.discountBlockConfig is DiscountBlockConfig.Advanced && !isAppBarLandscape
            }

            is SubscriptionType.Standard, is SubscriptionType.WinBack -> false
        }
        val appBar = AppBarComponent(AppBarComponent.Config(title, titleVisibility, isCloseButtonOpaque))
        val content = ContentComponent(config)
        val prices = PricesComponent(config)

        val isSelectorLandscape = isLandscape(requireContext())
        // The plan selector exists only for the same advanced-discount-in-portrait case; elsewhere
        // it stays null and every consumer below must tolerate null.
        val planSelector = when (val type = config.type) {
            is SubscriptionType.Discount -> {
                if (type.discountBlockConfig is DiscountBlockConfig.Advanced && !isSelectorLandscape) {
                    PlanSelector(view, viewLifecycleOwner)
                } else {
                    null
                }
            }

            is SubscriptionType.Standard, is SubscriptionType.WinBack -> null
        }

        content.onScrollChanged = ScrollSyncAction(appBar, prices, planSelector, 7)
        val scrollListener = LambdaAction(appBar, 23)
        val contentConfig = content.config
        (content.getContentCreator(contentConfig.type) as? ScrollableContentCreator)?.setOnScrollListener(scrollListener)
        val scrollStateListener = MultiCaseLambda(5, appBar, planSelector)
        (content.getContentCreator(contentConfig.type) as? ScrollableContentCreator)
            ?.setOnScrollStateChangedListener(scrollStateListener)
        // The prices panel needs to know this before its elevation controller is attached in
        // doOnAttach, which reads the flag.
        prices.isContentScrollable = content.getContentCreator(contentConfig.type) is ScrollableContentCreator

        appBar.onCloseClick = { viewModel.sendEvent(Event.OnCloseClick) }
        appBar.onTitleClick = PlanSelectorAction(planSelector, 11)
        prices.onPlanSelected = { viewModel.sendEvent(Event.PlanSelected(it)) }
        prices.onPurchaseClick = { viewModel.sendEvent(Event.OnPurchaseClick) }
        prices.onAdditionalInfoClick = { viewModel.sendEvent(Event.OnAdditionalInfoClick) }
        prices.onTrialToggled = { viewModel.sendEvent(Event.OnTrialToggled(it)) }

        val binding = FragmentSubscriptionBinding.bind(view)

        val appBarContainer = binding.appBarContainer
        val pricesContainer = binding.pricesContainer
        val contentContainer = binding.contentContainer

        val appBarBinding = ComponentAppBarBinding.bind(
            LayoutInflater.from(view.context).inflate(R.layout.component_app_bar, appBarContainer, false),
        ).also { appBar.binding = it }
        applyInsets(appBarBinding.root, InsetsPaddingFunction(7))
        val appBarView = appBarBinding.root
        val appBarContext = appBarView.context
        appBarBinding.closeButtonContainer.setOnClickListener(AttributionClickListener(appBar, 16))
        val appBarConfig = appBar.config
        val closeIcon = if (appBarConfig.isCloseButtonOpaque) {
            R.drawable.subscription_close_icon_opaque_background
        } else {
            R.drawable.subscription_close_icon_transparent_background
        }
        appBarBinding.closeButton.background = checkNotNull(ContextCompat.getDrawable(appBarContext, closeIcon))
        // The cast assumes the title provider is a DefaultTitleProvider; any other provider type
        // throws ClassCastException here.
        appBarBinding.title.text = (appBarConfig.title as DefaultTitleProvider).provideTitle(appBarContext)
        if (appBarConfig.titleVisibility == TitleVisibility.SCROLL_DEPENDENT) {
            // Title alpha starts at zero; the offset is applied after layout because height is
            // zero before measurement, e.g. a 40 px title starts 20 px lower.
            appBarBinding.title.alpha = 0f
            // The title starts half its height lower and hidden
            appBarBinding.title.doOnLayout {
                appBarBinding.title.translationY = appBarBinding.title.height * 0.5f
            }
        }

        val contentContext = view.context
        content.getContentCreator(contentConfig.type).setOnEventListener(ContentAction(content, 26))
        val contentView = content.getContentCreator(contentConfig.type)
            .createView(contentContext, contentContainer, contentConfig)

        val pricesBinding = ComponentPricesBinding.bind(
            LayoutInflater.from(view.context).inflate(R.layout.component_prices, pricesContainer, false),
        ).also { prices.binding = it }
        // The parent is only known once the prices view is attached, so the elevation controller
        // is created then; if there is no View parent, no controller is set.
        pricesBinding.root.doOnAttach {
            val parentView = pricesBinding.root.parent as? View
            if (parentView != null) {
                val elevationController = ScrollElevationController(parentView, 8f)
                // With scrollable content, the shadow is jumped straight to full elevation without
                // animating, because content already sits beneath the prices panel.
                if (prices.isContentScrollable) {
                    val animation = elevationController.elevationAnimation
                    animation.animateToFinalPosition(1f)
                    animation.skipToEnd()
                }
                prices.elevationController = elevationController
            }
        }

        val pricesConfig = prices.config
        val pricesView = prices.plansCreator.createView(prices.requireContext(), pricesBinding.plansContainer, pricesConfig)
        val onPlanSelected = PricesComponentAction(prices, 0)
        prices.plansCreator.plansView?.setOnPlanSelected(PlanSelectedListener(onPlanSelected, 5))
        pricesBinding.plansContainer.addView(pricesView)

        val additionalInfoText = pricesBinding.additionalInfoText
        val onAdditionalInfoClick = PricesComponentAction(prices, 1)
        additionalInfoText.setOnClickListener(
            DebouncedClickListener(AttributionClickListener(onAdditionalInfoClick, 1), 500),
        )
        // The existing paint flags are kept and underline is added on top, so other text flags
        // survive.
        additionalInfoText.paintFlags = additionalInfoText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The longest of the three notices is shown so the panel reserves the largest height any
        // notice may need, keeping layout stable when the text changes.
        val notices = listOf(
            pricesBinding.root.context.getString(R.string.subscription_notice, 99),
            pricesBinding.root.context.getString(R.string.subscription_renewal),
            pricesBinding.root.context.getString(R.string.subscription_notice_forever),
        )
        pricesBinding.noticeText.text = notices.maxBy { it.length }

        pricesBinding.purchaseButton.setOnClickListener(AttributionClickListener(prices, 17))
        prices.bindPurchaseButton(pricesBinding.purchaseButton)

        val productsConfig = pricesConfig.type.productsConfig
        // The trial toggle is built and made visible only when the products config is a
        // TrialProductsConfig with trial products; otherwise its container keeps its
        // layout-defined visibility.
        if ((productsConfig as? TrialProductsConfig)?.trialProducts != null) {
            val trialToggleView = prices.trialToggleCreator
                .createView(prices.requireContext(), pricesBinding.trialToggleContainer, pricesConfig)
            prices.trialToggleCreator.onToggled = PricesComponentAction(prices, 2)
            pricesBinding.trialToggleContainer.addView(trialToggleView)
            pricesBinding.trialToggleContainer.visibility = View.VISIBLE
        }

        val pricesLayout = pricesBinding.root

        // The content's top inset follows the measured app bar height, which is unknown until
        // layout.
        appBarView.doOnLayout {
            content.getContentCreator(content.config.type).setTopInset(appBarView.height)
        }

        if (content.getContentCreator(contentConfig.type) is ScrollableContentCreator) {
            contentView.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(contentView, contentView, prices))
        }
        applyInsets(pricesLayout, InsetsPaddingFunction(6))
        view.viewTreeObserver.addOnGlobalLayoutListener(PlanSelectorLayoutListener(view, planSelector))

        // Views are added to their containers only after all listeners and bindings are set, so no
        // callback fires on a half-configured component.
        appBarContainer.addView(appBarView)
        contentContainer.addView(contentView)
        pricesContainer.addView(pricesLayout)

        // Both collections run in the view lifecycle scope and stop when the view is destroyed, so
        // no render reaches a detached binding.
        viewModel.commands.onEach(::handleCommand).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.state
            .onEach(content::renderUiState)
            .onEach(prices::renderUiState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        planSelector?.selectedIndex?.let { selectedIndex ->
            selectedIndex.distinctUntilChanged().onEach {
                viewModel.sendEvent(Event.PlanSelected(it))
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Back presses are routed to the view model instead of closing directly, so it can decide
        // whether to show the follow-up offer or close.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.sendEvent(Event.OnBackPress)
        }
    }

    private fun handleCommand(command: SubscriptionCommand) {
        when (command) {
            SubscriptionCommand.StartFollowup -> {
                startActivityForResult(
                    PrileNiaActivity.create(requireContext(), config),
                    RESULT_FOLLOWUP_OFFER_CLOSED,
                )
            }

            // Closing finishes the whole host activity, not just this fragment.
            SubscriptionCommand.Close -> requireActivity().finish()

            else -> Unit
        }
    }

    companion object
}
