/*
 * Adapts the AdMob paid-event and reward callbacks to static forwarders. The target's type must
 * match the callback used: onPaidEvent casts it to AdMobRewardedAdUnit$1 and onUserEarnedReward
 * casts it to AdMobRewardedAdUnit, and any other pairing throws ClassCastException.
 */
package com.zenrolio.foundation.advertising.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdMobRewardListener implements OnPaidEventListener, OnUserEarnedRewardListener {
  public final Object target;
  
  public AdMobRewardListener(Object target) {
    this.target = target;
  }
  
  @Override
  public void onPaidEvent(AdValue value) {
    AdMobRewardedAdUnit$1.onPaidEventReceived((AdMobRewardedAdUnit$1) this.target, value);
  }
  
  @Override
  public void onUserEarnedReward(RewardItem rewardItem) {
    AdMobRewardedAdUnit.forwardRewardEarned((AdMobRewardedAdUnit) this.target, rewardItem);
  }
  
}
