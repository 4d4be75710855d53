/*
 * Adapts one delegate object to many callback interfaces. Each override casts delegate to the type
 * that callback expects and forwards the call, mostly to a function on that type. Only execute,
 * attachCompleter, onPaidEvent and then(Task) read delegateTag; every other callback ignores it,
 * so a mismatched delegate fails at its cast. The purchase-update handler has logic of its own: it
 * turns billing response codes into listener calls and stores subscription details in settings.
 */
package app.core2

import accessibility.TouchExplorationCallback
import adapters.CheckableItemAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.billing.GooglePlayInAppStore
import billing.purchase.ProductInfo
import billing.purchase.PurchaseError
import billingclient.PurchasesQueryCallback
import billingclient.PurchasesUpdateCallback
import billingclient.ResultStatus
import capture.ImageAvailableListener
import capture.ImageSource
import com.android.billingclient.api.Purchase
import com.appsflyer.internal.connector.purcahse.AFPurchaseConnectorA1u
import com.zenrolio.foundation.advertising.admob.appopen.AdMobAppOpenAdUnit
import com.zenrolio.foundation.advertising.admob.appopen.`AdMobAppOpenAdUnit$loadAd$loadCallback$1`
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdView
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchBar
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.inmobi.media.S0
import completion.CompletionForwarder
import consent.ConsentCompletionCallback
import consent.ConsentController
import consent.ConsentResultCallback
import functions.Mapper
import futures.AsyncTransform
import items.ItemCheckedListener
import jobs.DeferredResult
import jobs.JobHandle
import listeners.ChangeListener
import output.OutputValue
import preview.TextureViewRenderer
import processing.SettableSurfaceHolder
import processing.SurfaceOutputHolder
import support.TextUtil
import java.util.concurrent.Callable

/** One callback type for many interfaces; each call is forwarded to [delegate], and [delegateTag] picks the behaviour. */
@Suppress("UNCHECKED_CAST")
class ScrollObserver(
    @JvmField val delegate: Any?,
    @JvmField val delegateTag: Int,
) :
    ImageAvailableListener,
    SuccessContinuation<ConfigContainer?, Any?>,
    ChangeListener,
    PurchasesUpdateCallback,
    OnPaidEventListener,
    TouchExplorationCallback,
    CallbackToFutureAdapter.Resolver<Any?>,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    OnSuccessListener<Any?>,
    PurchasesQueryCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    ItemCheckedListener,
    AsyncTransform<Any?, Any?>,
    Mapper<Any?, Any?> {

    /**
     * The count is raised under the bridge's lock, but handleImage runs after the lock is
     * released, so image handling never holds it.
     */
    override fun onImageAvailable(imageSource: ImageSource) {
        val bridge = delegate as ImageReaderBridge
        synchronized(bridge.lock) {
            bridge.imageCount++
        }
        bridge.handleImage(imageSource)
    }

    /**
     * apply and map invoke the same delegate function and differ only in how they cast its result.
     */
    override fun apply(input: Any?): ListenableFuture<Any?>? {
        val function = delegate as androidx.fragment.app.o_2
        return function.invoke(input) as ListenableFuture<Any?>?
    }

    override fun map(input: Any?): OutputValue? {
        val function = delegate as androidx.fragment.app.o_2
        return function.invoke(input) as OutputValue?
    }

    /**
     * If no check-state handler is set, the change is dropped.
     */
    override fun onItemChecked(position: Int, checked: Boolean) {
        val handler = (delegate as CheckableItemAdapter).checkStateHandler
        if (handler != null) {
            handler.onCheckedChanged(position, checked)
        }
    }

    /**
     * Tags 18, 19 and 20 pick the metrics store, the event store and Uploader.c. Any other tag,
     * not one specific value, goes to WorkInitializer.a.
     */
    override fun execute(): Any? = when (delegateTag) {
        18 -> (delegate as ClientHealthMetricsStore).loadClientMetrics()
        19 -> (delegate as EventStore).cleanUp()
        20 -> Uploader.c(delegate as Uploader)
        else -> WorkInitializer.a(delegate as WorkInitializer)
    }

    /**
     * Each branch hooks up or stores the completer and returns a label for the future. Tag 9
     * completes it through a CompletionForwarder when the job ends, and any tag other than 9, 15
     * or 16 is treated as a TextureViewRenderer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (delegateTag) {
            9 -> {
                val job: JobHandle = delegate as DeferredResult
                job.onCompletion(CompletionForwarder(0, completer, job))
                return "Deferred.asListenableFuture"
            }
            15 -> {
                val holder = delegate as SettableSurfaceHolder
                holder.completer = completer
                return "SettableFuture hashCode: " + holder.hashCode()
            }
            16 -> {
                (delegate as SurfaceOutputHolder).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            else -> {
                (delegate as TextureViewRenderer).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun then(result: ConfigContainer?): Task<Any?> {
        return ConfigFetchHandler.b(delegate as ConfigFetchHandler.FetchResponse, result) as Task<Any?>
    }

    /**
     * formError is force-unwrapped, here and in onConsentInfoUpdateFailure, so a null error throws
     * before the callback runs.
     */
    override fun onConsentFormLoadFailure(formError: FormError?) {
        val callback = delegate as ConsentResultCallback
        val enabled = ConsentController.enabled
        callback.invoke(formError!!)
    }

    /**
     * The loaded form goes to the same ConsentResultCallback type that the failure listeners use.
     */
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm?) {
        val callback = delegate as ConsentResultCallback
        val enabled = ConsentController.enabled
        callback.invoke(consentForm!!)
    }

    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        val callback = delegate as ConsentResultCallback
        val enabled = ConsentController.enabled
        callback.invoke(formError!!)
    }

    /**
     * Uses ConsentCompletionCallback instead, because there is no value to pass.
     */
    override fun onConsentInfoUpdateSuccess() {
        val callback = delegate as ConsentCompletionCallback
        val enabled = ConsentController.enabled
        callback.invoke()
    }

    /**
     * Tag 5 forwards the paid value to the app-open unit's load callback; every other tag forwards
     * it to the banner view.
     */
    override fun onPaidEvent(adValue: AdValue) {
        when (delegateTag) {
            5 -> `AdMobAppOpenAdUnit$loadAd$loadCallback$1`.a(delegate as AdMobAppOpenAdUnit, adValue)
            else -> AdMobBannerAdView.b(delegate as AdMobBannerAdView, adValue)
        }
    }

    /**
     * Code 0 processes the purchases and 1 reports a user cancel. Codes 2, 3 and 12 report a
     * network error, and 7 re-reports owned products without acknowledging them. Any other code is
     * logged as unknown. Every error except the cancel passes FailedToPurchase and false.
     */
    override fun onPurchasesUpdated(result: ResultStatus, purchases: List<Purchase>?) {
        val store = delegate as GooglePlayInAppStore
        val enabled = GooglePlayInAppStore.enabled
        val responseCode = result.responseCode
        if (responseCode != 0) {
            if (responseCode != 1) {
                val error = PurchaseError.FailedToPurchase
                if (responseCode != 2 && responseCode != 3) {
                    if (responseCode == 7) {
                        // Product ids that findProduct does not match are skipped, so a purchase
                        // of only unknown products notifies nothing.
                        if (purchases != null) {
                            for (purchase in purchases) {
                                val productIds = purchase.products
                                val matchedProducts = ArrayList<ProductInfo>()
                                for (productId in productIds) {
                                    val product = store.findProduct(productId)
                                    if (product != null) {
                                        matchedProducts.add(product)
                                    }
                                }
                                for (product in matchedProducts) {
                                    store.inAppPurchaseClientListener.m(product)
                                }
                            }
                        }
                        return
                    }
                    if (responseCode != 12) {
                        GooglePlayInAppStore.logError("onPurchasesUpdated() got unknown resultCode: $responseCode")
                        store.inAppPurchaseClientListener.l(error, "Unknown error", false)
                        return
                    }
                }
                store.inAppPurchaseClientListener.l(error, "Network error", false)
                return
            }
            GooglePlayInAppStore.logInfo("User canceled the purchase flow")
            store.inAppPurchaseClientListener.l(PurchaseError.PurchaseFlowCanceled, "User canceled", true)
            return
        }
        // A successful update with a null purchase list does nothing.
        if (purchases != null) {
            for (purchase in purchases) {
                // Purchased (state 1) but not yet acknowledged
                if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                    store.acknowledgePurchase(purchase)
                }
                val productIds = purchase.products
                val matchedProducts = ArrayList<ProductInfo>()
                for (productId in productIds) {
                    val product = store.findProduct(productId)
                    if (product != null) {
                        matchedProducts.add(product)
                    }
                }
                for (product in matchedProducts) {
                    store.inAppPurchaseClientListener.m(product)
                    // Only subscriptions get stored details. Keys are a fixed prefix plus the sku,
                    // for example "subscribedpro" for sku "pro".
                    if (product is Product.Subscription) {
                        val priceInfo = store.findPriceInfo(product)
                        val purchaseInfoStore = store.purchaseInfoStore
                        val subscription: ProductInfo = product
                        val currencyCode = priceInfo?.currencyCode
                        val priceMicros = priceInfo?.priceMicros
                        val trialPeriodDays = priceInfo?.trialPeriodDays
                        purchaseInfoStore.javaClass
                        val sku = subscription.getSku()
                        val settings = purchaseInfoStore.settings
                        settings.setBoolean("subscribed$sku", true)
                        // The price is stored only when both the currency and the micros are
                        // known, so a null priceInfo skips it.
                        if (currencyCode != null && priceMicros != null) {
                            settings.setString("currency_code$sku", currencyCode)
                            settings.setLong("price_micros$sku", priceMicros)
                        }
                        // A positive trial length is stored as is, and zero or less stores 0 and
                        // marks the trial complete. An unknown length stores 7. Example: a null
                        // priceInfo gives subscribedpro = true and trial_periodpro = 7 with no
                        // price keys.
                        if (trialPeriodDays != null) {
                            if (trialPeriodDays > 0) {
                                val trialKey = TextUtil.join("trial_period", sku)
                                settings.storeInt(trialPeriodDays, trialKey)
                                // continue moves to the next matched product; the subscription's
                                // other keys are already written.
                                continue
                            }
                            settings.storeInt(0, "trial_period$sku")
                            settings.setBoolean("trial_complete$sku", true)
                            continue
                        }
                        settings.storeInt(7, "trial_period$sku")
                    }
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(result: ResultStatus?, purchases: List<Purchase>?) {
        // Passes the delegate, the result and the purchases to AFPurchaseConnectorA1u.a unchanged.
        AFPurchaseConnectorA1u.a(delegate as AFPurchaseConnectorA1u, result, purchases)
    }

    override fun onSuccess(result: Any?) {
        // Passes the delegate function and the result to S0.a.
        S0.a(delegate as Function1<Any?, Any?>, result)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        SearchBar.p(delegate as SearchBar, enabled)
    }

    /**
     * Tag 22 forwards to the session reporting coordinator. Tag 23 treats the delegate as a
     * Callable and any other tag treats it as a Runnable; each call also receives the finished
     * task.
     */
    override fun then(task: Task<Any?>): Any? = when (delegateTag) {
        22 -> SessionReportingCoordinator.b(delegate as SessionReportingCoordinator, task)
        23 -> CrashlyticsWorker.b(delegate as Callable<*>, task)
        else -> CrashlyticsWorker.a(delegate as Runnable, task)
    }
}
