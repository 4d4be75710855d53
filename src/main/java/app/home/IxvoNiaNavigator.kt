/*
 * Opens the IxvoNia screen or its promo screen by pushing the matching key onto the Simple-Stack
 * backstack with goTo.
 */
package app.home

import com.zenrolio.aicalc.feature.ixvonia.IxvoNiaScreenKey
import com.zenrolio.aicalc.feature.ixvonia.promo.IxvoNiaPromoScreenKey
import com.zhuinden.simplestack.Backstack
import navigation.Navigator

class IxvoNiaNavigator(val backstack: Backstack) : Navigator {

    fun openIxvoNia() {
        backstack.goTo(IxvoNiaScreenKey)
    }

    fun openIxvoNiaPromo() {
        backstack.goTo(IxvoNiaPromoScreenKey)
    }

}
