/*
 * Fans one listener callback out to an ordered list of listeners, so a single adapter slot can
 * serve several. The static add grows the chain lazily: a lone listener is returned as it is. Only
 * when a second one arrives is an aggregator created by reflection, seeded with the existing
 * listener, and reused for later additions. Each event method calls the listeners one after
 * another in insertion order, on the caller's thread.
 */
package com.zenrolio.foundation.advertising.provider.internal;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AdUnitListenerAggregator<TListener extends IAdUnitListener>
        implements IAdUnitListener {
    /**
     * Duplicates are kept, so adding the same listener twice makes it receive each event twice.
     */
    private List<TListener> adUnitListeners;

    public AdUnitListenerAggregator() {
        this.adUnitListeners = new ArrayList<TListener>();
    }

    public static <TListener extends IAdUnitListener> TListener add(
            Class<? extends AdUnitListenerAggregator<TListener>> clazz, TListener currentListener,
            TListener newListener) {
        AdUnitListenerAggregator<TListener> listener;
        // A null current value means the slot is empty, so the new listener is returned unwrapped,
        // and null is returned if it is null too.
        if (currentListener == null) {
            return newListener;
        }
        // If the slot already holds this aggregator type, the new listener is appended in place
        // and the same instance is returned, which avoids nesting aggregators.
        if (clazz.isInstance(currentListener)) {
            listener = ((AdUnitListenerAggregator<TListener>) currentListener);
        } else {
            listener = null;

            try {
                // Needs the aggregator subclass to have an accessible no-argument constructor,
                // which Class.newInstance invokes reflectively.
                listener = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // The existing listener is added first, so it keeps getting events before the
            // newcomer. Example: the slot holds A and B arrives, giving [A, B]; a later add of C
            // appends to the same object, giving [A, B, C].
            listener.add(currentListener);
        }
        listener.add(newListener);

        // Unchecked cast; it only holds when the aggregator subclass also implements TListener.
        return (TListener) listener;
    }

    private void add(TListener newListener) {
        this.adUnitListeners.add(newListener);
    }

    public Iterable<TListener> getAdUnitListeners() {
        return this.adUnitListeners;
    }

    @Override
    public void onAdClicked() {
        // If one listener throws, the exception leaves this loop and the listeners after it miss
        // the event. The same applies to every event method below.
        Iterator<TListener> iterator = this.adUnitListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdClicked();
        }
    }

    @Override
    public void onAdFailure(String error) {
        Iterator<TListener> iterator = this.adUnitListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdFailure(error);
        }
    }

    @Override
    public void onLeaveApplication() {
        Iterator<TListener> iterator = this.adUnitListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onLeaveApplication();
        }
    }

    @Override
    public void onReceivedAd() {
        Iterator<TListener> iterator = this.adUnitListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onReceivedAd();
        }
    }

    @Override
    public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> mediatedAdType, String providerName, AdStatus status) {
        Iterator<TListener> iterator = this.adUnitListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onUpdateMediatedProviderStatus(mediatedAdType, providerName, status);
        }
    }
}
