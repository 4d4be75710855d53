/*
 * Interstitial specialization of BaseAdmobEvent. Requests are wrapped on each call and never
 * stored, so findCachedAdRequest always returns null and every load uses a fresh request. show
 * acts on the request held in currentAdRequest and does nothing unless that request has completed.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import A4.InterstitialAdHelperType;

import android.content.Context;

import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

import org.json.JSONObject;

import v5.Logger;

import w4.InterstitialAdListener;
import w4.InterstitialCacheableRequest;
import w4.InterstitialCachedAdRequest;
import w4.InterstitialCachedRequest;
import w4.NoInterstitialAdRequest;

public abstract class BaseAdmobEventInterstitial extends BaseAdmobEvent<
    InterstitialCacheableRequest,
    InterstitialCachedAdRequest,
    InterstitialAdListener,
    IInterstitialAdUnitListener,
    InterstitialAdHelperType
> {

    public BaseAdmobEventInterstitial(Logger log) {
        super(log);
    }

    public abstract InterstitialCacheableRequest createInterstitialAdRequest(Context context, JSONObject serverData);

    @Override
    public InterstitialCacheableRequest noAdAvailable() {
        // The same shared empty request is returned on every no-fill path.
        return NoInterstitialAdRequest.INSTANCE;
    }

    @Override
    public InterstitialCacheableRequest createAdRequestFormat(IMediatedAdHelper helper, Context context, JSONObject serverData) {
        // Unlike the banner version, no size is read from the helper, which goes unused here.
        return createInterstitialAdRequest(context, serverData);
    }

    @Override
    public InterstitialCachedAdRequest cacheAdRequest(
        Context context, String label, String parameters, InterstitialCacheableRequest cacheableRequest
    ) {
        // The wrapper is not added to AdRequestCache, unlike the banner version.
        return new InterstitialCachedRequest(context, label, parameters, cacheableRequest);
    }

    @Override
    public InterstitialCachedAdRequest findCachedAdRequest(
        Context context, String label, String parameters, int hardTimeoutSeconds
    ) {
        // Interstitials never cached
        return null;
    }

    public void show() {
        // Without an attached request, show only logs a warning.
        if (currentAdRequest == null) {
            log.warn("Received request to show interstitial ad with no current ad request!");
            return;
        }

        InterstitialCachedRequest adRequest = (InterstitialCachedRequest) currentAdRequest;
        // A request that is still loading is not shown; the call just logs a warning and returns.
        if (!adRequest.requestComplete) {
            InterstitialCachedRequest.log.warn("Received call to 'show' for interstitial ad that has not completed request.");
            return;
        }

        try {
            // Fails when the completed request holds no ad
            InterstitialCacheableRequest request = (InterstitialCacheableRequest) adRequest.request;
            request.getClass();
        } catch (Exception ex) {
            InterstitialCachedRequest.log.exception("Failed to display interstitial.", ex);
            if (adRequest.isListenerAttached()) {
                if (!adRequest.shown) {
                    ((InterstitialAdListener) adRequest.adListener).onAdShown();
                }

                ((InterstitialAdListener) adRequest.adListener).onAdDismissed();
            }
        }
    }
}
