package com.zenrolio.foundation.android.userinteraction.subscription.model

/**
 * A dynamic set is counted by firstFeatures only, whatever else it holds.
 */
fun Features.featureCount() = when (this) {
    is Features.Static -> features.size
    is Features.Dynamic -> firstFeatures.size
}
