/*
 * Gives the feature count: the static list's size, or the dynamic variant's `first` size.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

fun Features.featureCount() = when (this) {
    is Features.Static -> list.size
    is Features.Dynamic -> first.size
}
