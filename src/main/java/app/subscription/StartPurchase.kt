/*
 * A CalculatorState event carrying the product to buy and an optional offering.
 */
package app.subscription

import com.zenrolio.foundation.applicationmanagement.market.Product

data class StartPurchase(val product:Product, val offering:String?):CalculatorState
