/*
 * Pairs a Features value with a layout Orientation, which is VERTICAL unless given, as one
 * parcelable value.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import subscriptionconfig.Orientation

@Parcelize
public data class FeaturesConfig(
    val features: Features,
    val orientation: Orientation = Orientation.VERTICAL
) : Parcelable
