/*
 * Holds the app's store products and one combined list of them.
 */
package billing

import com.zenrolio.foundation.applicationmanagement.market.Product

public class InAppProducts(
    public val removeAds: Product.Purchase?,
    public val premium: List<Product>,
    vararg otherProducts: Product
) {

    /**
     * The extra products come first, then removeAds, then premium; a null removeAds is dropped and
     * distinct keeps each repeated product's first position.
     */
    public val allProducts: List<Product> = (otherProducts.toList() + removeAds + premium)
        .filterNotNull()
        .distinct()

    override fun toString(): String {
        return "InAppProducts(removeAds=$removeAds, premium=$premium, allProducts=$allProducts)"
    }
}
