package purchase

/**
 * A product's price as the store shows it, with its trial length in days (0 without a trial).
 */
data class ProductPrice(
    val id: String,
    val formattedPrice: String,
    val priceMicros: Long,
    val currencyCode: String,
    val trialDays: Int
)
