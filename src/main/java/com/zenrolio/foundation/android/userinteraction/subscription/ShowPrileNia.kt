/*
 * A CalculatorState that bundles a PrileNia, the ProductOffering it concerns and a show time, so
 * sendEvent can carry it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import app.subscription.CalculatorState
import com.zenrolio.foundation.android.userinteraction.subscription.model.PrileNia

data class ShowPrileNia(
    val prileNia: PrileNia,
    val productOffering: SubscriptionViewModel.ProductOffering,
    val subscriptionActivityShowTime: Long
) : CalculatorState
