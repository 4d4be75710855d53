/*
 * Runs a subscription plan screen: it exposes a PlansUiState flow built from a SubscriptionConfig
 * and a buffered channel of one-off CalculatorState events. The init block seeds the state from
 * the configured products and display options and logs an open event. The offerings list must be
 * filled before updateState, getTrial or isPurchasable runs, because each of them finds products
 * with first, which throws when nothing matches. updateState builds three PlanModels through
 * findProduct and findDiscount, using trial products while purchasing. selectIndex can fall back
 * to regular plans, and purchase callbacks log analytics, clear pendingProduct and close the
 * screen with CloseEvent.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.subscription.CalculatorState
import app.subscription.CloseEvent
import app.analytics4.createEvent
import app.analytics4.logEvent
import app.subscription2.formatPrice
import app.subscription2.periodsIn
import billing.purchase.PurchaseError
import com.zenrolio.foundation.android.userinteraction.subscription.model.EmptyProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscount
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.getPromotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.trialProducts
import com.zenrolio.foundation.applicationmanagement.market.Product
import events.AdEvent
import events.EventParameter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize
import app.subscription3.BestOfferStyle
import app.subscription3.Discount
import app.subscription3.PlanModel
import app.subscription3.PopularStyle
import subscriptionconfig.DisplayOptions
import subscriptionconfig.PlanIndex
import config.PromotionSubscriptionType
import plansui.PlansUiState
import productlookup.select
import kotlin.math.roundToInt
import analytics.subscription.SubscriptionEventBuilder

class SubscriptionViewModel(config: SubscriptionConfig) : ViewModel() {

    val lazyValue = lazy { emptyList<ProductOffering>() }
    /**
     * Every product lookup in this class matches against this list with first, so a product
     * missing here makes getTrial and findDiscount throw NoSuchElementException; if a product
     * appears twice, the first entry wins.
     */
    var offerings: List<ProductOffering> = emptyList()
    /**
     * With a buffered channel trySend never suspends; if the buffer is full the send fails and the
     * event is lost.
     */
    private val eventChannel = Channel<CalculatorState>(Channel.BUFFERED)
    private val _uiState: MutableStateFlow<PlansUiState>
    val uiState: StateFlow<PlansUiState>
    /**
     * receiveAsFlow hands each event to a single collector, so events are consumed once rather
     * than replayed.
     */
    val eventsFlow = eventChannel.receiveAsFlow()
    /**
     * onError reads this for the product parameter and sets it back to null after logging a
     * purchase failure.
     */
    var pendingProduct: Product? = null
    val config: SubscriptionConfig
    val viewStartTime = System.currentTimeMillis()

    /**
     * priceMicros holds the price in millionths, for example 4990000 for 4.99, and findDiscount
     * divides it by 1E06; price is the preformatted string and is displayed as it is.
     */
    @Parcelize
    data class ProductOffering(
        val product: Product,
        val trial: Int,
        val price: String,
        val priceMicros: Long
    ) : Parcelable

    init {
        val defaultState = PlansUiState.DEFAULT
        this.config = config
        // Starts from the default state and blanks the second and third plan slots whose
        // configured product is EmptyProduct; both display flags fall back to false when
        // productsConfig is not DisplayOptions.
        _uiState = MutableStateFlow(
            defaultState.copy(
                secondaryPlan = if (config.type.productsConfig.products.second == EmptyProduct) PlanModel.EMPTY else defaultState.secondaryPlan,
                tertiaryPlan = if (config.type.productsConfig.products.third == EmptyProduct) PlanModel.EMPTY else defaultState.tertiaryPlan,
                selectedIndex = config.type.productsConfig.selectedProduct,
                isTrialEnabled = config.type.isTrialEnabled,
                hasDisplayFlag = (config.type.productsConfig as? DisplayOptions)?.priceSizeFix ?: false,
                hasDiscountFlag = (config.type.productsConfig as? DisplayOptions)?.showForeverPrice ?: false
            )
        )
        uiState = _uiState.asStateFlow()
        // Only a PromotionSubscriptionType yields promotions, and its null slots are dropped; any
        // other type passes an empty list to the open event.
        val promos = (config.type as? PromotionSubscriptionType)?.promotions?.let {
            listOfNotNull(it.first, it.second, it.third)
        } ?: emptyList()
        logEvent(
            createEvent(
                "SubscriptionOpen",
                SubscriptionEventBuilder(
                    config.placement,
                    config.analyticsType,
                    promos,
                    config.type,
                    config.paywallCustomization
                )
            )
        )
    }

    /**
     * Delivery is best effort, because the result of trySend is ignored.
     */
    fun sendEvent(state: CalculatorState) {
        eventChannel.trySend(state)
    }

    fun getTrial(product: Product): Int {
        return offerings.first { it.product == product }.trial
    }

    /**
     * An EmptyProduct is never purchasable. Otherwise the trial of the discount product, or of the
     * base product when there is no discount product, must be above zero.
     */
    fun isPurchasable(product: ProductWithDiscount): Boolean {
        if (product !is EmptyProduct) {
            // Elvis binds tighter than >, so the chosen trial is compared with zero: a trial of 7
            // passes and 0 fails.
            return product.discountProduct?.let { getTrial(it) } ?: getTrial(product.product) > 0
        }
        return false
    }

    fun onError(errorType: PurchaseError, message: String?, canceled: Boolean) {
        when (errorType) {
            PurchaseError.PurchaseFlowCanceled -> {
                // A user cancel is logged as user_cancel; any other cancellation keeps at most the
                // first 20 characters of the message, or null.
                val errorMessage = if (canceled) "user_cancel" else message?.take(20)
                val errorParam = EventParameter("error", errorMessage)
                val productParam = EventParameter("product", pendingProduct?.sku)
                val placementParam = EventParameter("placement", config.placement)
                logEvent(AdEvent("PurchaseFailed", errorParam, productParam, placementParam))
                pendingProduct = null
            }

            PurchaseError.FailedToPurchase -> {
                val errorParam = EventParameter("error", message)
                val productParam = EventParameter("product", pendingProduct?.sku)
                val placementParam = EventParameter("placement", config.placement)
                logEvent(AdEvent("PurchaseFailed", errorParam, productParam, placementParam))
                pendingProduct = null
            }

            // These two errors log an open error and close the screen; any other error type is
            // ignored.
            PurchaseError.AlreadyPurchased,
            PurchaseError.FailedToConnect -> {
                val placementParam = EventParameter("placement", config.placement)
                val typeParam = EventParameter("type", config.analyticsType)
                logEvent(AdEvent("SubscriptionOpenError", placementParam, typeParam))
                sendEvent(CloseEvent)
            }

            else -> {}
        }
    }

    /** The store reports a purchase made on this screen. */
    fun onPurchased() {
        // The purchased flag is set before CloseEvent is queued, so a collector reacting to the
        // close can already read isPurchased.
        _uiState.update { it.copy(isPurchased = true) }
        sendEvent(CloseEvent)
    }

    /**
     * The new index is stored first and then read back through uiState. While trial plans are
     * shown, choosing a slot whose trial product has no trial rebuilds every plan with regular
     * products.
     */
    fun selectIndex(index: PlanIndex) {
        _uiState.update {
            it.copy(selectedIndex = index)
        }
        val currentState = uiState.value
        if (currentState.isPurchasing) {
            // An EmptyProduct in the trial slot also counts as not purchasable and causes the
            // fallback.
            if (!isPurchasable(config.type.trialProducts.select(currentState.selectedIndex))) {
                updateState(false)
            }
        }
    }

    /**
     * Rebuilds all three plans inside one update, so the plans and the isPurchasing flag change
     * together. Every non-empty product needs a matching entry in offerings, or findDiscount
     * throws.
     */
    fun updateState(isPurchasing: Boolean) {
        _uiState.update {
            val type = config.type
            val category = type.productsConfig.periodDurationExplicit
            val planModelProductWithDiscount = type.findDiscount(PlanIndex.FIRST, isPurchasing)
            val planModelProductWithDiscount2 = type.findDiscount(PlanIndex.SECOND, isPurchasing)
            val planModelProductWithDiscount3 = type.findDiscount(PlanIndex.THIRD, isPurchasing)

            it.copy(
                isPeriodDurationExplicit = category,
                primaryPlan = planModelProductWithDiscount,
                secondaryPlan = planModelProductWithDiscount2,
                tertiaryPlan = planModelProductWithDiscount3,
                discountLabel = type.discountLabel,
                trialLabel = type.trialLabel,
                isPurchasing = isPurchasing
            )
        }
    }

    // Trial products take precedence when requested; otherwise the regular product for the index is used.
    internal fun findProduct(type: SubscriptionType, index: PlanIndex, isPurchasing: Boolean): ProductWithDiscount {
        if (isPurchasing) {
            // An empty trial slot falls back to the regular product, so the plan still shows while
            // purchasing.
            val trialProduct = type.trialProducts.select(index).takeIf { it != EmptyProduct }
            return trialProduct ?: type.productsConfig.products.select(index)
        }
        return type.productsConfig.products.select(index)
    }

    /**
     * Turns one plan slot into a PlanModel from the displayed product's offering, adding an
     * originalPrice and a label that depend on the slot's promotion.
     */
    private fun SubscriptionType.findDiscount(index: PlanIndex, isPurchasing: Boolean): PlanModel {
        val productWithDiscount = findProduct(this, index, isPurchasing)
        val promotion = this.getPromotion(index)
        // Empty slots return before any offering lookup, so they need no offering.
        if (productWithDiscount == EmptyProduct) {
            return PlanModel.EMPTY
        }
        // When a discount product exists, it is the one displayed and the base product becomes
        // originalProduct; otherwise originalProduct is null.
        val displayedProduct = productWithDiscount.discountProduct ?: productWithDiscount.product
        val (product, originalProduct, sku) = Triple(
            displayedProduct,
            if (productWithDiscount.discountProduct == null) null else productWithDiscount.product,
            displayedProduct.sku
        )
        val offering = offerings.first { it.product == product }
        val price = offering.price
        val priceMicros = offering.priceMicros
        // Micros are converted to units: 4990000 becomes 4.99.
        val priceValue = priceMicros / 1E06
        val originalPrice = when (promotion) {
            is Promotion.Discount.Fixed -> {
                val discountedOffering = offerings.first { it.product == product }
                // A value of 100 yields no original price, because undoing it would divide by
                // zero.
                val percent = promotion.value.takeIf { it != 100 }
                // For example, 30 percent off 6.99 gives 6.99 / 0.7 ≈ 9.99, which is then passed
                // to formatPrice.
                if (percent != null) {
                    // Undo the fixed percentage to get the price before the discount
                    formatPrice(
                        discountedOffering.priceMicros / 1E06 / ((100 - percent) / 100.0),
                        discountedOffering.priceMicros,
                        discountedOffering.price
                    )
                } else {
                    null
                }
            }

            is Promotion.Discount.Calculated -> {
                val discountedOffering = offerings.first { it.product == product }
                // The base price is multiplied by periodsIn: with a base of 2.99 and periodsIn
                // returning 12, this gives 35.88. Both products must be Product.Subscription, or
                // the casts throw.
                val baseOffering = offerings.first { it.product == promotion.baseProduct }
                formatPrice(
                    baseOffering.priceMicros.toDouble() * (discountedOffering.product as Product.Subscription)
                        .periodsIn(baseOffering.product as Product.Subscription) / 1E06,
                    baseOffering.priceMicros,
                    baseOffering.price
                )
            }

            else -> if (originalProduct != null) offerings.first { it.product == originalProduct }.price else null
        }
        val period = product.recurrence
        val trial = getTrial(product)
        val label = if (promotion != null) {
            when (promotion) {
                is Promotion.Popular -> PopularStyle
                is Promotion.Discount.Fixed -> Discount(promotion.value)
                is Promotion.Discount.Calculated -> {
                    val originalOffering = offerings.first { it.product == promotion.baseProduct }
                    val ratio = (offering.product as Product.Subscription)
                        .periodsIn(originalOffering.product as Product.Subscription)
                    // The saving is measured against the base price scaled to the same length:
                    // 19.99 against 2.99 × 12 = 35.88 gives (1 − 0.557) × 100, which rounds to 44.
                    Discount(((1 - priceMicros / (originalOffering.priceMicros.toFloat() * ratio)) * 100).roundToInt())
                }

                is Promotion.BestOffer -> BestOfferStyle
            }
        } else {
            null
        }
        // The displayed product must have a non-null sku; a null sku throws here.
        return PlanModel(price, priceValue, originalPrice, period, trial, label, sku!!)
    }
}
