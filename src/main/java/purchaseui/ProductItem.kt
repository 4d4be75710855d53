package purchaseui

/** One row of the remove-ads screen: what the purchase gives. */
data class ProductItem(val title: String, val summary: String)
