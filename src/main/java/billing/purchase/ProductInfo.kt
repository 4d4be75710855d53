/*
 * The identity of a store product, where id falls back to sku unless it is overridden.
 */
package billing.purchase

/**
 * A store product as the billing code knows it: its sku, which is also its id.
 */
interface ProductInfo {
    val sku: String

    val id: String
        get() = sku
}
