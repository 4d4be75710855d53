/*
 * A base activity that hooks subscription setup onto all three setContentView overloads. After the
 * layout is set, setUpSubscription registers a key-0 PurchaseListener with the shared
 * PurchaseStatusManager and then calls onSubscriptionReady. This runs again on every
 * setContentView call. onProductPurchased does nothing by default.
 */
package app.subscription.ui

import android.view.View
import android.view.ViewGroup
import app.core.BaseActivity
import billing.PurchaseStatusManager
import com.zenrolio.foundation.applicationmanagement.market.Product

abstract class SubscriptionActivity : BaseActivity {

    constructor() : super()

    constructor(i: Int) : super(i)

    final override fun setContentView(i: Int) {
        super.setContentView(i)
        setUpSubscription()
    }

    /**
     * Unlike the other two overloads, this one stays open, so a subclass override must call super
     * to keep the setup running.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        setUpSubscription()
    }

    final override fun setContentView(view: View, layoutParams: ViewGroup.LayoutParams?) {
        super.setContentView(view, layoutParams)
        setUpSubscription()
    }

    abstract fun shouldShowSubscription(): Boolean

    open fun setUpSubscription() {
        PurchaseStatusManager.instance.observe(
            this,
            PurchaseListener(this, 0)
        )

        onSubscriptionReady()
    }

    abstract fun onSubscriptionReady()

    abstract fun onPurchaseComplete()

    open fun onProductPurchased(product: Product) {
    }
}
