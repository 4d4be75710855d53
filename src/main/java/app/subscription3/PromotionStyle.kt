package app.subscription3

/**
 * The label a plan button carries: a discount (Discount), the best offer or the popular plan.
 */
interface PromotionStyle

/** The plan marked as the best offer. */
object BestOfferStyle : PromotionStyle

/** The plan marked as the most popular. */
object PopularStyle : PromotionStyle
