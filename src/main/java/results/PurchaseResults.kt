package results

import android.content.Intent

/** Whether a purchase screen's result intent reports a purchase (PurchaseActivity's EXTRA_PURCHASED). */
fun Intent.isSuccessful(): Boolean =
    getBooleanExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED", false)
