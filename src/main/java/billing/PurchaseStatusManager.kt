/*
 * Connects the store client as soon as a manager is built, then tells listeners about restored
 * products or a failed connection. One shared manager is created by initialize and read through
 * instance or requireInstance. Listeners added with observe stay in statusUpdaters until their
 * lifecycle owner is destroyed. If the client is ready, products are published to the new listener
 * at once; if failed is set, it gets an error at once; otherwise observe only logs.
 */
package billing

import androidx.lifecycle.LifecycleOwner
import billing.purchase.PurchaseError
import billing.purchase.PurchaseListener
import billing.purchase.PurchaseObserver
import extensions.doOnDestroy
import services.ServiceLocator

/**
 * This class manages the interaction between purchase-related objects.
 */
class PurchaseStatusManager(
    val client: InAppStore,
    val storage: PurchaseObserver,
    val configuration: InHouseConfiguration
) {

    companion object {
        @JvmField
        var instance: PurchaseStatusManager? = null

        /**
         * Throws IllegalArgumentException if initialize has not run yet.
         */
        fun requireInstance(): PurchaseStatusManager = requireNotNull(instance)

        /**
         * Creates the one manager from the application's purchase configuration.
         */
        @JvmStatic
        fun initialize(config: InAppPurchaseConfig) {
            // Each call builds a new manager, and its init block connects the client again.
            instance = PurchaseStatusManager(config.client, config.storage, config.inHouseConfiguration)
        }
    }

    var failed = false

    val observedUpdaters = LinkedHashSet<PurchaseListener>()
    val statusUpdaters = ArrayList<PurchaseListener>()

    init {
        // The client is connected while the manager is being built, so it may become ready before
        // any listener exists; observe handles this by checking isReady.
        client.connect(PurchaseClientListener(this))
    }

    fun observe(lifecycleOwner: LifecycleOwner, statusUpdater: PurchaseListener) {
        statusUpdaters.add(statusUpdater)
        // Removing the listener on destroy stops a destroyed screen from getting callbacks and
        // from being held in this list.
        lifecycleOwner.lifecycle.doOnDestroy(StatusUpdaterRemover(this, statusUpdater))

        if (client.isReady()) {
            // Only the new listener is notified here, not the ones already registered.
            publishProducts(listOf(statusUpdater))
        } else if (failed) {
            statusUpdater.onPurchaseError(
                PurchaseError.FailedToConnect,
                "Client failed to connect",
                false
            )
        } else {
            ServiceLocator.getInstance().logger?.logMessage(
                "Purchase client is not connected yet, waiting..."
            )
        }
    }

    fun publishProducts(listeners: List<PurchaseListener>) {
        // Products for which getProductInfo returns null are left out of the list.
        val products = client.getProducts()
            .mapNotNull { product -> client.getProductInfo(product) }
            .toList()

        listeners.forEach { listener ->
            listener.onPurchasesRestored(products)
        }

        // The user status is logged after every publish, whichever listeners it went to.
        reportUserStatus()
    }

    fun reportUserStatus() {
        val userStatus = client.getPurchaseStatus()
        ServiceLocator.getInstance().logger?.logProperty(
            "user_status",
            userStatus.toString()
        )
    }
}
