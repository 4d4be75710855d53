/*
 * Banner specialization of BaseAdmobEvent, filling its type parameters with the banner request,
 * listener and helper types. It takes the ad size from the mediated helper. It keeps created
 * requests in the per-context AdRequestCache, so a later request with the same label and
 * parameters can reuse one. Subclasses supply only createBannerAdRequest.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import A4.BannerAdHelperType;

import android.content.Context;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.google.android.gms.ads.AdSize;

import java.util.Iterator;

import org.json.JSONObject;

import s5.Clock;

import v5.Logger;

import w4.AdRequestCache;
import w4.BannerAdListener;
import w4.BannerCacheableRequest;
import w4.BannerCachedAdRequest;
import w4.BannerCachedRequest;
import w4.NoBannerAdRequest;

public abstract class BaseAdmobEventBanner extends BaseAdmobEvent<
    BannerCacheableRequest,
    BannerCachedAdRequest,
    BannerAdListener,
    IBannerAdUnitListener,
    BannerAdHelperType
> {

    public BaseAdmobEventBanner(Logger log) {
        super(log);
    }

    public abstract BannerCacheableRequest createBannerAdRequest(Context context, AdSize adSize, JSONObject serverData);

    @Override
    public BannerCacheableRequest noAdAvailable() {
        return NoBannerAdRequest.INSTANCE;
    }

    @Override
    public BannerAdHelperType getBidCoordinator() {
        return super.getBidCoordinator();
    }

    @Override
    public BannerCacheableRequest createAdRequestFormat(IMediatedAdHelper helper, Context context, JSONObject serverData) {
        // The size comes from the mediated helper, not from the server data.
        final AdSize adSize = helper.getMediatedAdSize();
        return createBannerAdRequest(context, adSize, serverData);
    }

    @Override
    public BannerCachedAdRequest cacheAdRequest(
        Context context, String label, String parameters, BannerCacheableRequest cacheableRequest
    ) {
        BannerCachedRequest adRequest = new BannerCachedRequest(context, label, parameters, cacheableRequest);
        // Each new request is appended to the context's list, which findCachedAdRequest later
        // scans.
        AdRequestCache.forContext(context).cachedRequests.add(adRequest);
        return adRequest;
    }

    @Override
    public BannerCachedAdRequest findCachedAdRequest(
        Context context, String label, String parameters, int hardTimeoutSeconds
    ) {
        // Check to see if we have a cached and usable request
        AdRequestCache cache = (AdRequestCache) AdRequestCache.instances.get(context);
        // The lookup goes through instances rather than forContext, so it never creates a cache; a
        // context with no cache simply gets no reuse.
        if (cache == null) {
            return null;
        }

        Iterator iterator = cache.cachedRequests.iterator();
        // The scan also prunes the list. Expired entries are dropped whatever their label, while
        // completed or timed-out entries are released and removed only when their label and key
        // match.
        while (iterator.hasNext()) {
            BannerCachedRequest candidate = (BannerCachedRequest) iterator.next();
            if (candidate.expired) {
                iterator.remove();
                continue;
            }

            if (!candidate.label.equals(label) || !candidate.requestKey.equals(parameters)) {
                continue;
            }

            if (candidate.requestComplete) {
                AdRequestCache.log.debug(candidate.label, "Removing completed request from cache for '%s'");
                candidate.release();
                iterator.remove();

                continue;
            }

            // Check for hard timeout
            int ageInSeconds = (int) ((Clock.currentTimeMillis() - candidate.createdTime) / 1000L);
            if (ageInSeconds > hardTimeoutSeconds && candidate.pendingAction == null) {
                AdRequestCache.log.debug(candidate.label, "Removing timed out request from cache for '%s'");
                candidate.release();
                iterator.remove();

                continue;
            }

            AdRequestCache.log.debug(candidate.label, "Returning cached request for '%s'");
            // The first usable match is returned, and later entries are left unexamined.
            return candidate;
        }

        return null;
    }
}
