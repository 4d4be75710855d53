/*
 * Callback contract for receiving each paid-ad revenue event as AdsRevenueData.
 */
package com.zenrolio.foundation.advertising.admob

interface OnAdsRevenueEventListener {
    fun onRevenueEvent(revenueData: AdsRevenueData)
}
