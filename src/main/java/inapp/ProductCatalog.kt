package inapp

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The premium products sold in the app. No product ids are in this tree, so the list is empty
 * and nothing can be bought.
 */
object ProductCatalog {
    val products: List<Product> = emptyList()
}
