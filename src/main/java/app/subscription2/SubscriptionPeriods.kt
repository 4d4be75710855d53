/*
 * Counts how many periods of the comparison subscription fit into this one. Against a weekly
 * comparison it uses fixed week counts, such as 4 for monthly and 52 for annual.
 */
package app.subscription2

import com.zenrolio.foundation.applicationmanagement.market.Product.Subscription
import com.zenrolio.foundation.applicationmanagement.market.Product.Subscription.Annual
import com.zenrolio.foundation.applicationmanagement.market.Product.Subscription.Monthly
import com.zenrolio.foundation.applicationmanagement.market.Product.Subscription.Semiannual
import com.zenrolio.foundation.applicationmanagement.market.Product.Subscription.Trimonthly
import com.zenrolio.foundation.applicationmanagement.market.Product.Subscription.Weekly
import com.zenrolio.foundation.applicationmanagement.market.months

fun Subscription.periodsIn(comparison: Subscription): Int = when (comparison) {
    is Weekly -> when (this) {
        is Weekly -> 1
        is Monthly -> 4
        is Trimonthly -> 13
        is Semiannual -> 26
        is Annual -> 52
    }
    else -> this.months / comparison.months
}
