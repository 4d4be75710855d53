/*
 * Wraps the Play Billing client as an InAppStore that loads products, reports prices, launches
 * purchases and acknowledges them. connect builds the client with a purchase listener, then hooks
 * network availability and process start to startJob, which launches queryPurchases once on the
 * main dispatcher. getProductInfo reads prices from productDetails, and launchPurchaseFlow uses
 * the same map to pick an offer token. Purchases delivered to the listener are acknowledged and
 * reported to the PurchaseClientListener. connect must run before launchPurchaseFlow, isReady or
 * acknowledgePurchase, because billingClient() throws while the client is null and the listener is
 * lateinit.
 */
package app.billing

import android.app.Activity
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.SystemClock
import android.util.Log
import androidx.core.content.getSystemService
import billing.PurchaseClientListener
import extensions.doOnStart
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.App
import app.core.UnwantedStartActivityDetector
import billing.InAppProducts
import billing.InAppStore
import billing.PaidStatusStorage
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.RecurrenceMode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.zenrolio.foundation.applicationmanagement.market.MarketTracker
import com.zenrolio.foundation.applicationmanagement.market.Product
import app.debug.menu.DebugMenu
import app.debug.menu.MenuCategory
import app.billing2.PurchaseHistoryCallback
import app.billing2.PurchaseHistoryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException
import platform.PreferenceProvider
import prefs.PreferenceStore
import billing.purchase.ProductInfo
import purchase.ProductPrice
import billing.purchase.Purchase2
import billing.purchase.PurchaseError
import billing.purchase.PurchaseObserver
import billing.purchase.PurchaseState
import services.ServiceLocator
import storage.PreferenceStorageImpl

/**
 * storage decides which products count as handled in getPurchaseStatus, through its
 * isPurchaseHandled check.
 */
class GooglePlayInAppStore(
    internal val products: InAppProducts,
    internal val storage: PurchaseObserver,
    internal val useCache: Boolean = false,
): InAppStore {

    /**
     * Stays null until connect; because connect returns early once it is set, only the first
     * connect call builds a client and stores a listener.
     */
    private var billingClient: BillingClient? = null

    /**
     * Keyed by the app's ProductInfo; a product without an entry gets a null price from
     * getProductInfo and an Unknown SKU error from launchPurchaseFlow.
     */
    internal val productDetails = mutableMapOf<ProductInfo, ProductDetails>()

    internal lateinit var inAppPurchaseClientListener: PurchaseClientListener

    /**
     * Never reset in this class, so once set, every later startJob call returns at once, even
     * after the job has finished or failed.
     */
    private var loadJob: Job? = null

    /**
     * isReady needs this flag and the client's own readiness; startJob's completion handler clears
     * it when the load fails.
     */
    internal var billingReady = false

    private val skuDetailsMap = mutableMapOf<String, ProductDetails>()

    /**
     * Holds product ids, not purchase tokens; an id is added only after Play confirms the
     * acknowledgement.
     */
    internal val acknowledgedPurchases = mutableListOf<String>()

    internal val inAppPurchaseData = mutableMapOf<Product.Purchase, Purchase2>()

    internal var removeAds = emptyList<Purchase2>()

    internal val preferences: PaidStatusStorage = PaidStatusStorage(App.getInstance())

    internal val marketTracker = MarketTracker(
        PreferenceStorageImpl(PreferenceStore(), "subscriptionLogger"),
        ServiceLocator.get().logger,
    )

    override fun getProducts(): List<ProductInfo> = products.allProducts

    private var productList = emptyList<ProductInfo>()

    /**
     * Each of price text, micros and currency uses the same dispatch: INAPP reads the one-time
     * offer, and SUBS reads the phase of the first offer whose period matches the product. A SUBS
     * product that isn't a Product.Subscription, or any other type, throws; any missing value
     * returns null.
     */
    override fun getProductInfo(product: ProductInfo): ProductPrice? {
        val details = productDetails[product] ?: return null
        val skuFormatted = details.subscriptionOfferDetails
        val priceFormatted = when {
            details.productType == ProductType.INAPP -> {
                details.oneTimePurchaseOfferDetails?.formattedPrice
            }
            details.productType == ProductType.SUBS && product is Product.Subscription -> {
                val pricingPhase = skuFormatted?.findPhase(product)
                pricingPhase?.formattedPrice
            }
            else -> {
                throw IllegalStateException("Unknown product type")
            }
        }
        if (priceFormatted == null) {
            return null
        }

        val priceMicros = when {
            details.productType == ProductType.INAPP -> {
                details.oneTimePurchaseOfferDetails?.priceAmountMicros
            }
            details.productType == ProductType.SUBS && product is Product.Subscription -> {
                skuFormatted?.findPhase(product)?.priceAmountMicros
            }
            else -> {
                throw IllegalStateException("Unknown product type")
            }
        }
        if (priceMicros == null) {
            return null
        }

        val currencyCode = when {
            details.productType == ProductType.INAPP -> {
                details.oneTimePurchaseOfferDetails?.priceCurrencyCode
            }
            details.productType == ProductType.SUBS && product is Product.Subscription -> {
                skuFormatted?.findPhase(product)?.priceCurrencyCode
            }
            else -> {
                throw IllegalStateException("Unknown product type")
            }
        }

        if (currencyCode == null) {
            return null
        }

        // Counts trial days from the first free FINITE_RECURRING phase of the first offer, turning
        // its ISO period into days, for example "P2W" gives 2 × 7 = 14 and "P1M" gives 30. A
        // period the regex can't read, or no free phase, gives 0.
        val trialDays = if (details.productType == ProductType.SUBS) {
            skuFormatted?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull {
                it.recurrenceMode == RecurrenceMode.FINITE_RECURRING && it.priceAmountMicros == 0L
            }?.billingPeriod?.let { billingPeriod ->
                val groups = "P(\\d+?)([DWMY])"
                    .toRegex(RegexOption.IGNORE_CASE)
                    .find(billingPeriod)
                    ?.groupValues
                if (groups == null || groups.size < 3) {
                    0
                } else {
                    val number = groups[1].toIntOrNull()
                    val mul = when (groups[2].lowercase()) {
                        "d"  -> 1
                        "w" -> 7
                        "m"  -> 30
                        "y"  -> 365
                        else -> null
                    }
                    if (number == null || mul == null) 0 else number * mul
                }
            } ?: 0
        } else {
            0
        }

        return ProductPrice(product.id, priceFormatted, priceMicros, currencyCode, trialDays)
    }

    /**
     * Looks only at the first offer, so a phase in a later offer is never found; the billing
     * period must equal the product's period exactly, so a Monthly product finds only the "P1M"
     * phase.
     */
    private fun List<ProductDetails.SubscriptionOfferDetails>.findPhase(product: Product.Subscription): ProductDetails.PricingPhase? =
        firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull { it.billingPeriod == product.period }

    private val Product.Subscription.period
        get() = when (this) {
            is Product.Subscription.Weekly -> "P1W"
            is Product.Subscription.Monthly -> "P1M"
            is Product.Subscription.Trimonthly -> "P3M"
            is Product.Subscription.Semiannual -> "P6M"
            is Product.Subscription.Annual -> "P1Y"
        }

    /**
     * Linear search by id; Play ids not listed in allProducts give null, and callers drop these
     * with mapNotNull.
     */
    internal fun findProduct(sku: String): ProductInfo? {
        return products.allProducts.find { sku == it.id }
    }

    /**
     * Status codes: 1 when nothing is handled and preferences are not initialized, 2 for removeAds
     * only, 3 for premium only, 4 for both, and 5 otherwise. For example, removeAds handled with
     * no premium product handled gives 2.
     */
    override fun getPurchaseStatus(): Int {
        val purchaseHandledList = products.allProducts.filter(storage::isPurchaseHandled)

        if (purchaseHandledList.isEmpty() && !preferences.isInitialized) {
            return 1
        }

        val isMainPurchaseHandled = purchaseHandledList.isNotEmpty() &&
                purchaseHandledList.any { it == products.removeAds }
        val isSubscriptionHandled =  purchaseHandledList.isNotEmpty() &&
                purchaseHandledList.any(products.premium::contains)

        return when {
            isMainPurchaseHandled && isSubscriptionHandled -> 4
            isMainPurchaseHandled -> 2
            isSubscriptionHandled -> 3
            else -> 5
        }
    }

    private fun startJob() {
        if (loadJob != null) {
            return
        }

        // Runs on the main dispatcher in a fresh scope; SupervisorJob keeps a failure from
        // spreading beyond this one job.
        loadJob = CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            queryPurchases()
        }
        // A failure (other than cancellation) sets billingReady to false. isReady() needs both this
        // flag and the client's own readiness.
        loadJob?.invokeOnCompletion {
            // Cancellation is ignored here, so a cancelled load leaves billingReady as it was.
            if (it != null && it !is CancellationException) {
                billingReady = false
            }
        }
    }

    override fun connect(listener: PurchaseClientListener) {
        if (billingClient != null) {
            return
        }

        // Stored before the client exists, so the purchase callback and the flows below can report
        // errors through it.
        inAppPurchaseClientListener = listener

        val billingCl = BillingClient.newBuilder(App.getInstance())
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { billingResult, purchases ->
                when (billingResult.responseCode) {
                    // Only OK results are acknowledged, and each purchase in the list separately;
                    // USER_CANCELED reports a cancelled flow, and other codes report nothing here.
                    BillingClient.BillingResponseCode.OK -> purchases?.forEach(::acknowledgePurchase)
                    BillingClient.BillingResponseCode.USER_CANCELED -> inAppPurchaseClientListener
                        .onPurchaseError(PurchaseError.PurchaseFlowCanceled, "User canceled", true)
                }
                // A completed or an already owned purchase announces the store's products it holds.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK ||
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                ) {
                    // A purchase holding two known products yields two onPurchaseUpdated calls;
                    // ids not in allProducts are dropped.
                    purchases?.flatMap { it.products }?.mapNotNull(::findProduct)
                        ?.forEach(inAppPurchaseClientListener::onPurchaseUpdated)
                }
            }
            .build()

        billingClient = billingCl

        // A missing ConnectivityManager throws, and connect fails after the client is already
        // stored.
        val connectivityManager = App.getInstance().getSystemService<ConnectivityManager>()
            ?: error("The service ConnectivityManager could not be retrieved.")
        try {
            // The default request matches any network, so onAvailable can fire many times, but
            // after the first call the loadJob guard makes startJob do nothing.
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        startJob()
                    }
                }
            )
        } catch (e: SecurityException) {
            // Without the network callback, only the process-start hook below triggers the load.
            ServiceLocator.get().logger?.logError("RD-1423", e)
        }

        // Loads when the app process comes to the foreground; together with the network hook,
        // whichever fires first starts the job.
        ProcessLifecycleOwner.get().lifecycle.doOnStart {
            startJob()
        }

        // Adds one debug action for each one-time product; in the shown code the action only
        // writes a debug log.
        if (DebugMenu.isEnabled()) {
            products.allProducts.filterIsInstance<Product.Purchase>().forEach { product ->
                DebugMenu.addAction(
                    MenuCategory("Google in-app Purchase", expanded = true),
                    "Consume purchase",
                    "Click to consume ${product.id}"
                ) { _, _ ->
                    logDebug("Consume purchase ${product.id}")
                }
            }
        }
    }

    /**
     * Throws IllegalStateException before connect has built the client.
     */
    internal fun billingClient() = checkNotNull(billingClient)

    override fun launchPurchaseFlow(activity: Activity, product: ProductInfo) {
        // isReady itself throws if connect never ran, so this check assumes a connected store.
        if (!isReady()) {
            inAppPurchaseClientListener.onPurchaseError(PurchaseError.FailedToPurchase, "Client is not ready", false)
            return
        }

        val skuDetails = productDetails[product]
        if (skuDetails == null) {
            ServiceLocator.get().logger?.logException(RuntimeException("Trying to purchase unknown sku: ${product.id}"))
            inAppPurchaseClientListener.onPurchaseError(PurchaseError.FailedToPurchase, "Unknown SKU", false)
            return
        }

        // Only subscriptions need an offer token; the !! assumes subscription details always carry
        // offer details.
        val offerToken = if (skuDetails.productType == "subs") {
            val offers = skuDetails.subscriptionOfferDetails!!

            val offer = offers.firstNotNullOfOrNull {
                // prefer an offer with a free finite pricing phase,
                // which is usually an introductory period with a free trial.
                it.takeIf { it.pricingPhases.pricingPhaseList.any { pricingPhase ->
                    pricingPhase.recurrenceMode == RecurrenceMode.FINITE_RECURRING && pricingPhase.priceAmountMicros == 0L
                } }
            } ?: offers.minBy {
                // otherwise, take the offer with the lowest paid phase price
                lowestPaidPrice(it.pricingPhases.pricingPhaseList)
            }

            offer.offerToken
        } else null

        val productDetailsParamsList = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(skuDetails).apply { offerToken?.let { setOfferToken(offerToken) } }
            .build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsList)).build()

        // Marks the upcoming billing activity start as expected.
        UnwantedStartActivityDetector.lastInteractionTime = SystemClock.elapsedRealtime()
        // Gives the billing activity a 10-second window after the stamp above.
        UnwantedStartActivityDetector.graceMillis = 10000L

        // The outcome arrives later through the listener set in connect, not as a return value.
        billingClient().launchBillingFlow(activity, billingFlowParams)
    }

    fun acknowledgePurchase(purchase: Purchase) {
        // Skipping needs both SHOULD_ACKNOWLEDGE false and a debug build; otherwise every call
        // goes to Play.
        if (!SHOULD_ACKNOWLEDGE && (ServiceLocator.get() as PreferenceProvider).isDebug()) {
            logDebug("Skipping acknowledgement for ${purchase.products}")
            return
        }
        // If any product id of the purchase is already recorded, the whole purchase is skipped.
        if (purchase.products.any { acknowledgedPurchases.contains(it) }) {
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient().acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Failures record nothing, so a later delivery of the same purchase tries again.
                acknowledgedPurchases.addAll(purchase.products)
            }
        }
    }

    override fun isReady() = billingClient().isReady && billingReady

    companion object {
        private const val SHOULD_ACKNOWLEDGE = true

        /**
         * Returns the stored set when one exists and queries nothing; otherwise it suspends until
         * PurchaseHistoryCallback resumes the continuation with the result and record list.
         */
        internal suspend fun queryPurchaseHistory(store: GooglePlayInAppStore): Set<String>? {
            val preferences = App.getServices() as PreferenceStore
            if (preferences.contains("IN_APP_PURCHASE_HISTORY_RECORDS")) {
                return preferences.getStringSet("IN_APP_PURCHASE_HISTORY_RECORDS", emptySet())
            }

            val billingCl = store.billingClient()
            val (billingResult, purchaseHistoryRecordList) = suspendCancellableCoroutine<PurchaseHistoryResult> { cont ->
                val params = QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(ProductType.INAPP)
                    .build()

                billingCl.queryPurchaseHistoryAsync(params, PurchaseHistoryCallback(cont))
            }

            // On OK, a null record list becomes an empty set, which is still saved, so later calls
            // use the stored value. On failure nothing is saved, the listener gets FailedToQuery,
            // and null is returned, so the next call queries again.
            return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val purchaseHistorySkus = purchaseHistoryRecordList?.let {
                    purchaseHistoryRecordList
                        .flatMap { it.products }
                }
                val result = purchaseHistorySkus.orEmpty().toSet()
                preferences.saveInAppPurchaseHistory(result)
                result
            } else {
                store.inAppPurchaseClientListener.onPurchaseError(PurchaseError.FailedToQuery, "Failed to get history", false)
                log("Failed to query In-app purchase history async, resultCode: ${billingResult.responseCode}")
                null
            }
        }

        /**
         * Ids not in allProducts are dropped; a null orderId becomes an empty string, and any
         * purchase state other than the three mapped ones throws.
         */
        internal fun toPurchase(store: GooglePlayInAppStore, purchase: Purchase): Purchase2 {
            val products = purchase.products.mapNotNull {
                store.findProduct(it)
            }

            val purchaseTime = purchase.purchaseTime
            val orderId = purchase.orderId
            val isAutoRenewing = purchase.isAutoRenewing
            val token = purchase.purchaseToken
            val quantity = purchase.quantity
            val state = when (purchase.purchaseState) {
                Purchase.PurchaseState.UNSPECIFIED_STATE -> PurchaseState.UNSPECIFIED_STATE
                Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
                Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
                else -> error("Unknown purchase state: ${purchase.purchaseState}")
            }

            return Purchase2(
                products,
                purchaseTime,
                orderId ?: "",
                isAutoRenewing,
                token,
                quantity,
                state
            )
        }

        // Lowest non-free price among the pricing phases.
        private fun lowestPaidPrice(pricingPhases: List<ProductDetails.PricingPhase>): Long =
            pricingPhases.filter { it.priceAmountMicros != 0L }.minOf { it.priceAmountMicros }

        internal fun log(s: String) {
            ServiceLocator.get().logger?.logMessage(s)
        }

        /**
         * Only debug builds write, and then both to the app logger and to Logcat.
         */
        internal fun logDebug(s: String) {
            if ((ServiceLocator.get() as PreferenceProvider).isDebug()) {
                log(s)
                Log.i("GooglePlayInApp", s)
            }
        }
    }
}
