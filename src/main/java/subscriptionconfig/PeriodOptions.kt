/*
 * Exposes a config's trial products, which are null when the config offers none.
 */
package subscriptionconfig

import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts

/**
 * A products config that may offer trial products beside its regular ones.
 */
interface PeriodOptions {
    val trialProducts: TrialProducts?
}
