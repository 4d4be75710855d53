/*
 * Receives the result of one rewarded-ad load for its owning unit. On success it logs the load
 * time, stores the ad both here and in the owner, hooks up paid-event reporting and tells the
 * owner it loaded. On failure it reports no fill. Paid events come back through
 * AdMobRewardListener into reportPaidEvent, which turns them into revenue records for
 * RevenueAdsObserver.
 */
package com.zenrolio.foundation.advertising.admob;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import analytics.AudienceGroup;
import analytics.EventParameter;
import analytics.RedistEvent;
import analytics.TimeRangeFormatter;

import services.ServiceLocator;

class AdMobRewardedAdUnit$1 extends RewardedAdLoadCallback {
  final AdMobRewardedAdUnit owner;
  final long startLoadTime;
  private RewardedAd loadedAd;

  public AdMobRewardedAdUnit$1(AdMobRewardedAdUnit unit, long startLoadTime) {
    super();
    this.owner = unit;
    this.startLoadTime = startLoadTime;
  }

  public static void onPaidEventReceived(AdMobRewardedAdUnit$1 o, AdValue value) {
    o.reportPaidEvent(value);
  }

  /**
   * Only called after onAdLoaded has stored the ad. The ad loaded by this callback is read here, so
   * a later destroyAd or a newer load does not affect it.
   */
  private void reportPaidEvent(AdValue value) {
    // The ad source name stays null when the response has no loaded-adapter info, and the revenue
    // record is still sent.
    String adSourceName = null;
    AdapterResponseInfo loadedAdapterResponseInfo =
            loadedAd.getResponseInfo().getLoadedAdapterResponseInfo();
    if (loadedAdapterResponseInfo != null) {
      adSourceName = loadedAdapterResponseInfo.getAdSourceName();
    }
    AdsRevenueData adsRevenueData =
            new AdsRevenueData(
                    value.getValueMicros(),
                    value.getCurrencyCode(),
                    "admob_sdk",
                    adSourceName);
    RevenueAdsObserver.INSTANCE.onRevenueEvent(adsRevenueData);
  }

  @Override
  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);
    // Any ad already stored in the owner is left as it was, so getMediatedAdName may still name
    // that ad's adapter.
    owner.onStatusUpdate(owner.getMediatedAdName(), AdStatus.failed());
    owner.notifyFailed(AdError.NO_FILL);
  }

  @Override
  public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
    super.onAdLoaded(rewardedAd);
    // This is wall-clock time since internalLoadAd. For example, a load started at 10000 ms and
    // finished at 10850 ms gives 850, which is logged both raw and as a formatted range.
    long loadTime = System.currentTimeMillis() - this.startLoadTime;
    ServiceLocator.getInstance()
            .getEventLogger()
            .logEvent(
                    new RedistEvent(
                            "RewardedAdsLoadTime",
                            new EventParameter[] {
                                    new EventParameter("timeRange", TimeRangeFormatter.format(loadTime, AudienceGroup.class)),
                                    new EventParameter("time", loadTime)
                            }));

    this.loadedAd = rewardedAd;
    // The ad is stored in the owner before the status update, so getMediatedAdName reads this ad's
    // adapter instead of the default name.
    AdMobRewardedAdUnit.setLoadedRewardedAd(owner, rewardedAd);
    // The listener targets this callback rather than the unit, because its onPaidEvent casts the
    // target to this class.
    AdMobRewardedAdUnit.getLoadedRewardedAd(owner).setOnPaidEventListener(new AdMobRewardListener(this));
    owner.onStatusUpdate(owner.getMediatedAdName(), AdStatus.received());
    owner.notifyLoaded();
  }
}
