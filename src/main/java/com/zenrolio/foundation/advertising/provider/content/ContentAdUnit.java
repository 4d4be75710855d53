/*
 * Base for one ad unit. Subclasses perform the request and display and report results through the
 * notify methods, which log and forward to the AdUnitListener. That listener calls back onDisplay,
 * onDismiss or onError with an AdInfo, and the unit relays these to the OnAdShowListener set for
 * the current show. The unit also tracks whether a show is active, whether it was expired, its
 * load time for age checks and a heartbeat time for load timeouts.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.AdStatusListener;

import logging.Logger;

import util.time.MonotonicClock;

public abstract class ContentAdUnit implements IContentAdUnit, OnAdShowListener, AdStatusListener {
    private boolean active;
    private long adLoadedTime;
    private OnAdShowListener adShowListener;
    private AdStatusListener adStatusListener;
    protected AdUnitListener adUnitListener;
    private boolean expired;
    private final Logger log;
    private long lastHeartbeatTimeMillis;

    public abstract void destroyAd();
    public abstract void internalLoadAd();
    public abstract void internalShowAd();
    public abstract boolean isAdLoaded();
    public abstract String getName();

    public ContentAdUnit(Logger log) {
        this.log = log;
    }

    /**
     * This only sets a flag; isAdLoaded and showAd are unaffected.
     */
    public void expire() {
        this.expired = true;
    }

    public String getMediatedAdName() {
        return getName();
    }

    /**
     * If updateHeartbeat was never called, the difference is measured from 0; the result is
     * narrowed to int.
     */
    public int getTimeSinceLastHeartbeatMilliseconds() {
        return (int) (MonotonicClock.monotonicMillis() - this.lastHeartbeatTimeMillis);
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isExpired() {
        return this.expired;
    }

    /**
     * A unit never given a load time (0), or an expireSeconds of 0 or less, is never expired.
     * Loaded at 1000 ms and checked at 43202000 ms gives 43201 > 43200, so the answer is true;
     * whole seconds are compared, after integer division.
     */
    public boolean isExpired(int expireSeconds) {
        return expireSeconds > 0 && this.adLoadedTime > 0 && (MonotonicClock.monotonicMillis() - this.adLoadedTime) / 1000 > ((long) expireSeconds);
    }

    public boolean isStatic() {
        return false;
    }

    public void loadAd() {
        this.log.info("Starting ad request");
        internalLoadAd();
    }

    public void notifyDismissed() {
        this.log.info("Ad dismissed " + getName());
        if (this.adUnitListener != null) {
            this.adUnitListener.onDismiss(this);
        }
    }

    public void notifyDisplayed() {
        this.log.info("Displaying ad for " + getName());
        if (this.adUnitListener != null) {
            this.adUnitListener.onDisplay(this);
        }
    }

    public void notifyFailed(AdError adError) {
        this.log.info("Error in " + getName() + ". " + adError.getMessage());
        if (this.adUnitListener != null) {
            this.adUnitListener.onError(this, adError);
        }
    }

    public void notifyLoaded() {
        this.log.info("Ad loaded " + getName());
        if (this.adUnitListener != null) {
            this.adUnitListener.onLoad(this);
        }
    }

    public void notifyUserEarnedReward() {
        this.log.info("Reward for " + getName());
        if (this.adUnitListener != null) {
            this.adUnitListener.onUserEarnedReward(this);
        }
    }

    /**
     * active is cleared after the listener runs, so during the callback isActive is still true.
     */
    public void onDismiss(AdInfo info) {
        if (this.adShowListener != null) {
            this.adShowListener.onDismiss(info);
        }
        this.active = false;
    }

    public void onDisplay(AdInfo info) {
        if (this.adShowListener != null) {
            this.adShowListener.onDisplay(info);
        }
    }

    /**
     * As with dismiss, an error ends the show, so the unit can be shown again.
     */
    public void onError(String errorMessage, AdInfo info) {
        if (this.adShowListener != null) {
            this.adShowListener.onError(errorMessage, info);
        }
        this.active = false;
    }

    public void onStatusUpdate(String name, AdStatus status) {
        if (this.adStatusListener != null) {
            this.adStatusListener.onStatusUpdate(name, status);
        }
    }

    public void setAdLoadedTime(long timeMs) {
        this.adLoadedTime = timeMs;
    }

    public void setAdShowListener(OnAdShowListener listener) {
        this.adShowListener = listener;
    }

    public void setAdStatusListener(AdStatusListener listener) {
        this.adStatusListener = listener;
    }

    public void setAdUnitListener(AdUnitListener listener) {
        this.adUnitListener = listener;
    }

    /**
     * active is set before internalShowAd, so a display reported synchronously already passes the
     * dispatcher's isActive check.
     */
    public void showAd() {
        this.active = true;
        internalShowAd();
    }

    /**
     * Subclasses call this during a load to stop the dispatcher's timeout check from treating the
     * request as stalled.
     */
    public void updateHeartbeat() {
        this.lastHeartbeatTimeMillis = MonotonicClock.monotonicMillis();
    }
}
