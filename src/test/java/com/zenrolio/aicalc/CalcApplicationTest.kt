package com.zenrolio.aicalc

import app.data.Settings
import billing.PurchaseStatusManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalcApplicationTest {

    @Test
    fun applicationStartsWithInjectedSettingsAndNothingPurchased() {
        val app = RuntimeEnvironment.getApplication() as CalcApplication

        // The injected settings read the settings store, which starts from the defaults.
        assertEquals(Settings.DEFAULT, runBlocking { app.preferences.firstSettings() })

        // Purchases are set up at start and answer that nothing is bought.
        assertEquals(1, PurchaseStatusManager.requireInstance().client.getPurchaseStatus())
        assertFalse(app.inAppController.isPro())
    }
}
