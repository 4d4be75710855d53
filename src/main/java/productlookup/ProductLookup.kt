/*
 * Maps a PlanIndex slot to the matching product of a regular or trial product set. The whens are
 * exhaustive, so a new index must get a branch in both.
 */
package productlookup

import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscount
import com.zenrolio.foundation.android.userinteraction.subscription.model.Products
import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts
import subscriptionconfig.PlanIndex

/**
 * The product in the given plan slot.
 */
fun Products.select(index: PlanIndex): ProductWithDiscount = when (index) {
    // FIRST, SECOND and THIRD map to the first, second and third fields in the same order.
    PlanIndex.FIRST -> first
    PlanIndex.SECOND -> second
    PlanIndex.THIRD -> third
}

/**
 * The trial product in the given plan slot.
 */
fun TrialProducts.select(index: PlanIndex): ProductWithDiscount = when (index) {
    PlanIndex.FIRST -> first
    PlanIndex.SECOND -> second
    PlanIndex.THIRD -> third
}
