/*
 * Cycles ads on a timer on top of the base sequencer. A prepare state asks the mediator for the
 * next ad and immediately moves to a show state. The show state records when showing began and
 * schedules the next prepare after the configured display time. Mediator events adjust this:
 * ad-ready marks an ad available, and ad-displayed may reschedule the prepare step from the ad
 * unit's own display time.
 */
package com.zenrolio.foundation.advertising;

import events.EventArgs;
import events.EventHandler;

import com.zenrolio.foundation.advertising.mediation.AdUnitMediator;
import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.advertising.mediation.IAdUnitMediator;
import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;

import logging.LogFactory;
import logging.LogLevel;
import logging.Logger;

import time.Clock;

public class SimpleAdSequencer extends BaseAdSequencer {

  private static final Logger log = LogFactory.getLog("SimpleAdSequencer", LogLevel.Info);

  private static final int PREPARE_NEXT_AD_MILLIS = 0;

  private static final int STATIC_AD_UNIT_MIN_DISPLAY_TIME_MS = 4000;

  private final int adDisplayTimeMillis;

  private final StateAction prepareNextAdAction;

  private final StateAction showCurrentAdAction;

  private boolean canDisplayAd;

  private boolean isAdReady;

  private long adShownTimeMillis;

  private boolean isDisplayingAd;

  private boolean isStaticAd;

  public SimpleAdSequencer(
      IAdUnitMediator adUnitMediator,
      int adDisplayTimeSeconds,
      IAdExecutionContext executionContext,
      IAdDiagnostics adDiagnostics) {
    super(executionContext, log, adDiagnostics, adUnitMediator);
    // Seconds to milliseconds, e.g. 30 gives 30,000; this is the default display time.
    adDisplayTimeMillis = adDisplayTimeSeconds * 1_000;
    adUnitMediator.getAdReady().handlers.add((EventHandler<Object, EventArgs>) (sender, args) -> {
      log.info("Ad is ready.");
      isAdReady = true;
      handleShowAd();
    });

    adUnitMediator.getAdDisplayed().handlers.add(new EventHandler<Object, IAdUnitLogic>() {
      @Override
      public void Invoke(Object ignored, IAdUnitLogic adUnitLogic) {
        isDisplayingAd = true;
        isAdReady = false;
        isStaticAd = adUnitLogic.showDuringStartup();
        int displayTimeMillis = adUnitLogic.getDisplayTimeSeconds() * 1_000;
        if (displayTimeMillis <= 0) {
          displayTimeMillis = adDisplayTimeMillis;
        }
        // This is the time still left to show; e.g. a 30,000 ms display with the ad shown 10,000
        // ms ago gives 20,000.
        int elapsed = (int)(displayTimeMillis - (Clock.currentTimeMillis() - adShownTimeMillis));
        int minWaitTime = AdUnitMediator.getMinimumDisplayTime(displayTimeMillis);
        // If less time is left than the mediator's minimum for this display time, the next prepare
        // waits that full minimum instead.
        if (elapsed < minWaitTime) {
          minWaitTime = Math.max(minWaitTime, PREPARE_NEXT_AD_MILLIS);
          moveNextState(prepareNextAdAction, minWaitTime);
          return;
        }
        // Otherwise only ad units that show during startup get the next prepare rescheduled to the
        // remaining time; others keep the timer already set.
        if (adUnitLogic.showDuringStartup()) {
          moveNextState(prepareNextAdAction, elapsed > 0 ? elapsed : PREPARE_NEXT_AD_MILLIS);
        }
      }
    });

    prepareNextAdAction = new StateAction("Prepare next ad") {
      @Override
      public void Invoke() {
        isDisplayingAd = false;
        canDisplayAd = false;
        adUnitMediator.prepareNextAd();
        // PREPARE_NEXT_AD_MILLIS is zero, so the show state runs synchronously right after the
        // request.
        moveNextState(showCurrentAdAction, PREPARE_NEXT_AD_MILLIS);
      }
    };

    showCurrentAdAction = new StateAction("Show current ad") {
      @Override
      public void Invoke() {
        canDisplayAd = true;
        adShownTimeMillis = Clock.currentTimeMillis();
        moveNextState(prepareNextAdAction, adDisplayTimeMillis);
        handleShowAd();
      }
    };
  }

  private void handleShowAd() {}

  private void startAds() {
    canDisplayAd = true;
    adShownTimeMillis = Clock.currentTimeMillis();
    adUnitMediator.prepareNextAd();
    moveNextState(prepareNextAdAction, adDisplayTimeMillis);
  }

  @Override
  public void resumeAds() {
    super.resumeAds();
    // Restarts the cycle when the base sequencer has nothing runnable after resuming, or when an
    // ad became ready.
    if (!isActive() || isAdReady) {
      startAds();
    }
  }
}
