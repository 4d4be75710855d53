/*
 * Adds the banner-only collapse and expand callbacks to the shared listener adapter, and merges
 * several banner listeners into one through BannerAdUnitListenerAggregator. Each callback reads
 * the current listener once and does nothing when none is registered.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.provider.internal.AdUnitListenerAdapterBase;

public abstract class BannerAdUnitListenerAdapterBase extends AdUnitListenerAdapterBase<IBannerAdUnitListener> {

    @Override
    public IBannerAdUnitListener aggregateListeners(IBannerAdUnitListener currentListener, IBannerAdUnitListener newListener) {
        return BannerAdUnitListenerAggregator.add(currentListener, newListener);
    }

    public void onAdCollapsed() {
        IBannerAdUnitListener listener = this.getListener();
        if (listener != null) {
            listener.onAdCollapsed();
        }
    }

    /**
     * The click URL is passed to the listener unchanged, including null.
     */
    public void onAdExpanded(String clickUrl) {
        IBannerAdUnitListener listener = this.getListener();
        if (listener != null) {
            listener.onAdExpanded(clickUrl);
        }
    }
}
