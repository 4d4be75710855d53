/*
 * Interstitial counterpart of the banner adapter. It merges interstitial listeners through
 * InterstitialAdUnitListenerAggregator and relays the dismissed, expired and shown events to the
 * current listener, skipping each event when no listener is registered.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.provider.internal.AdUnitListenerAdapterBase;

public abstract class InterstitialAdUnitListenerAdapterBase extends AdUnitListenerAdapterBase<IInterstitialAdUnitListener> {

    @Override
    public IInterstitialAdUnitListener aggregateListeners(IInterstitialAdUnitListener currentListener, IInterstitialAdUnitListener newListener) {
        return InterstitialAdUnitListenerAggregator.add(currentListener, newListener);
    }

    public void onAdDismissed() {
        // Reads the listener through getListener, so a subclass that overrides that getter decides
        // where these interstitial events go. The base-class events read the field directly and
        // are not redirected that way.
        IInterstitialAdUnitListener listener = this.getListener();

        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void onAdExpired() {
        IInterstitialAdUnitListener listener = this.getListener();

        if (listener != null) {
            listener.onAdExpired();
        }
    }

    public void onAdShown() {
        IInterstitialAdUnitListener listener = this.getListener();

        if (listener != null) {
            listener.onAdShown();
        }
    }
}
