/*
 * Holds a single listener slot and fires ad events into it. Each addListener folds the current
 * slot and the new listener through the subclass's aggregateListeners, so several listeners can
 * sit behind one object. Every event method checks for null first, so firing an event before any
 * listener is added does nothing.
 */
package com.zenrolio.foundation.advertising.provider.internal;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

public abstract class AdUnitListenerAdapterBase<TListener extends IAdUnitListener> {
    private TListener listener;

    public void addListener(TListener listener) {
        // With the shared aggregator's add, the first call turns (null, A) into A itself. A second
        // call turns (A, B) into one aggregator that holds A and then B.
        this.setListener(this.aggregateListeners(this.getListener(), listener));
    }

    public abstract TListener aggregateListeners(TListener currentListener, TListener newListener);

    public TListener getListener() {
        return this.listener;
    }

    public void onAdClicked() {
        // Uses the field directly rather than getListener, so overriding the getter does not
        // affect this event or the other base events.
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
    }

    public void onAdFailure(String error) {
        if (this.listener != null) {
            this.listener.onAdFailure(error);
        }
    }

    public void onLeaveApplication() {
        if (this.listener != null) {
            this.listener.onLeaveApplication();
        }
    }

    public void onReceivedAd() {
        if (this.listener != null) {
            this.listener.onReceivedAd();
        }
    }

    public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> mediatedAdType, String providerName, AdStatus status) {
        if (this.listener != null) {
            this.listener.onUpdateMediatedProviderStatus(mediatedAdType, providerName, status);
        }
    }

    /**
     * Clears the whole slot at once, which drops every listener merged into an aggregator; no
     * single listener can be removed.
     */
    public void removeListener() {
        this.listener = null;
    }

    public void setListener(TListener newListener) {
        this.listener = newListener;
    }

    public void setMediatedProviderStatus(Class<? extends AdUnitConfiguration> mediatedAdType, String providerName, AdStatus adStatus) {
        // Routed through the event method so it gets the same null check and fan-out as a real
        // status update.
        this.onUpdateMediatedProviderStatus(mediatedAdType, providerName, adStatus);
    }

    public void simulateAdFailure(String error) {
        // Delivers a synthetic failure through the normal failure path, so listeners cannot tell
        // it from a real one.
        this.onAdFailure(error);
    }
}
