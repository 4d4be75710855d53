/*
 * Runs one of two actions on the stored banner view. Kind 0 calls internalStartFor, and any other
 * kind calls the network callback's notifyAvailable.
 */
package com.zenrolio.foundation.advertising.admob.banner;

public final class AdMobBannerRunnable implements Runnable {
  public final int kind;
  public final AdMobBannerAdView view;

  public AdMobBannerRunnable(AdMobBannerAdView view, int kind) {
      this.kind = kind;
      this.view = view;
  }

  @Override
  public final void run(){
    switch (this.kind) {
      case 0:
          AdMobBannerAdView.internalStartFor(this.view);
           return;
      default:
          AdMobBannerAdView$networkCallback$1.notifyAvailable(this.view);
           return;
    }
  }

}
