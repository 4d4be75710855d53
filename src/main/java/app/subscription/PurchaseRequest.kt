/*
 * Carries one product to purchase; its string form reads Purchase(product=...).
 */
package app.subscription

import billing.purchase.ProductInfo

data class PurchaseRequest(val product: ProductInfo) {
    override fun toString(): String = "Purchase(product=$product)"
}
