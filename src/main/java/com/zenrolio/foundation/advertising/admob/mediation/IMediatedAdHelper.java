/*
 * Contract for a helper that records ad requests through registerAdRequest and retrieves them with
 * findCompletedRequest. It also exposes the status listener, execution context, mediated ad size,
 * pause state and a bid coordinator whose type the implementer chooses.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.mediation.IAdProviderStatusListener;
import com.google.android.gms.ads.AdSize;

import requests.AdRequest;

public interface IMediatedAdHelper<TBidCoordinator> {
    AdRequest findCompletedRequest();

    IAdProviderStatusListener getAdProviderStatusListener();

    TBidCoordinator getBidCoordinator();

    IAdExecutionContext getExecutionContext();

    AdSize getMediatedAdSize();

    boolean isPaused();

    void registerAdRequest(AdRequest request);
}
