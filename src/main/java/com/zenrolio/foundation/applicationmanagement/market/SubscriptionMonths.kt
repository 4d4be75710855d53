/*
 * Maps each subscription kind to a month count as an Int; Weekly yields 0 rather than a fraction.
 */
package com.zenrolio.foundation.applicationmanagement.market

val Product.Subscription.months: Int
    get() = when (this) {
        is Product.Subscription.Weekly -> 0
        is Product.Subscription.Monthly -> 1
        is Product.Subscription.Trimonthly -> 3
        is Product.Subscription.Semiannual -> 6
        is Product.Subscription.Annual -> 12
    }
