/*
 * Lets a subscription type carry its title as parcelable data and build the text only when a
 * screen's Context exists.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.content.Context
import android.os.Parcelable

/**
 * The subscription screen's title, built for the screen's context.
 */
interface TitleProvider : Parcelable {
    fun buildTitle(context: Context): CharSequence
}
