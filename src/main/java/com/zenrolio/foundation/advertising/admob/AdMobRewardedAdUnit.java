/*
 * Loads and shows one AdMob rewarded ad at a time for a host activity, reporting each stage to the
 * base content unit. internalLoadAd starts a request whose callback, AdMobRewardedAdUnit$1, stores
 * the ad through setLoadedRewardedAd. internalShowAd then attaches full-screen callbacks and shows
 * that ad, and rewards pass through AdMobRewardListener and forwardRewardEarned to
 * notifyUserEarnedReward. The stored ad is the shared state, and it drives both isAdLoaded and the
 * mediated adapter name.
 */
package com.zenrolio.foundation.advertising.admob;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.debug.menu.DebugMenu;

import logging.LogLevel;
import logging.LoggerFactory;

public class AdMobRewardedAdUnit extends ContentAdUnit {
  private final String adUnitId;
  private final Activity activity;
  /**
   * Written by setLoadedRewardedAd and cleared by destroyAd. Showing the ad leaves it in place, so
   * isAdLoaded stays true after a show.
   */
  private RewardedAd loadedRewardedAd;

  public AdMobRewardedAdUnit(@NonNull Activity activity, @NonNull String adUnitId) {
    super(LoggerFactory.getLogger("AdMobRewardedVideoAdUnit", LogLevel.Info));
    this.activity = activity;
    // Google's test rewarded unit is used when test ads are switched on in the debug menu
    this.adUnitId =
        DebugMenu.isEnabled2()
                && ((Boolean) DebugMenu.testRewardedAds$delegate.getValue(
                        DebugMenu.INSTANCE, DebugMenu.$$delegatedProperties[7]))
                    .booleanValue()
            ? "ca-app-pub-3940256099942544/5224354917"
            : adUnitId;
  }

  public static void forwardRewardEarned(AdMobRewardedAdUnit unit, RewardItem rewardItem) {
    unit.handleRewardEarned(rewardItem);
  }

  public static RewardedAd getLoadedRewardedAd(AdMobRewardedAdUnit unit) {
    return unit.loadedRewardedAd;
  }

  public static void setLoadedRewardedAd(AdMobRewardedAdUnit unit, RewardedAd loadedRewardedAd) {
    unit.loadedRewardedAd = loadedRewardedAd;
  }

  /**
   * The reward's type and amount are not used; only the fact that a reward was earned is passed
   * on.
   */
  private void handleRewardEarned(RewardItem ignored) {
    notifyUserEarnedReward();
  }

  @Override
  public void destroyAd() {
    loadedRewardedAd = null;
  }

  @Override
  public String getMediatedAdName() {
    // Before any ad is stored, for example right after a first request starts, the generic adapter
    // name is returned.
    if (loadedRewardedAd != null) {
      return AdMobAdProvider.getAdapterName(loadedRewardedAd.getResponseInfo());
    }
    return "AdMobAdapter";
  }

  @Override
  public String getName() {
    return "AdMobRewardedAdUnit";
  }

  @Override
  public void internalLoadAd() {
    // Taken before the request so the callback can log the full load time.
    long startTime = System.currentTimeMillis();
    AdRequest adRequest = new AdRequest.Builder().build();
    RewardedAd.load(
        activity,
        adUnitId,
        adRequest,
        new AdMobRewardedAdUnit$1(this, startTime));

    onStatusUpdate(getMediatedAdName(), AdStatus.requesting());
  }

  @Override
  public void internalShowAd() {
    // Needs a stored ad, as reported by isAdLoaded. The callback is set before show so the shown,
    // dismissed and failed events reach this unit.
    loadedRewardedAd.setFullScreenContentCallback(
        new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            onStatusUpdate(getMediatedAdName(), AdStatus.dismissing());
            notifyDismissed();
          }

          @Override
          public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            notifyFailed(com.zenrolio.foundation.advertising.provider.content.AdError.INTERNAL_ERROR);
          }

          @Override
          public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            onStatusUpdate(getMediatedAdName(), AdStatus.showing());
            notifyDisplayed();
          }
        });

    // Passed only as the reward listener. Its onUserEarnedReward casts the target to this class.
    loadedRewardedAd.show(activity, new AdMobRewardListener(this));
  }

  @Override
  public boolean isAdLoaded() {
    return loadedRewardedAd != null;
  }
}
