/*
 * Two parcelable singleton destinations, Converter and Calculator, that can travel through bundles
 * or intents.
 */
package com.zenrolio.aicalc.commons.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Deeplink : Parcelable {

    @Parcelize
    data object Converter : Deeplink

    @Parcelize
    data object Calculator : Deeplink
}
