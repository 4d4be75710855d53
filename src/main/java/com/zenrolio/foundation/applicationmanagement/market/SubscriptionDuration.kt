package com.zenrolio.foundation.applicationmanagement.market

// Lengths count a month as four weeks (28 days)
val Product.Subscription.durationMillis: Long
    get() = when (this) {
        is Product.Subscription.Weekly -> 604800000L
        is Product.Subscription.Monthly -> 2419200000L
        is Product.Subscription.Trimonthly -> 7257600000L
        is Product.Subscription.Semiannual -> 14515200000L
        is Product.Subscription.Annual -> 29030400000L
    }
