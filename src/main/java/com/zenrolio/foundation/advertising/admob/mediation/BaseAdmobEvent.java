/*
 * Shared base for AdMob custom-event adapters; it routes a mediated request into the app's own ad
 * request cache and scheduler. A caller must run initializeRequest first. That method looks up the
 * mediated ad helper from the request keywords and rejects the request when none is found or the
 * ad stack is paused. requestAdHelper and the getters read that helper, so they come after it.
 * requestAdHelper parses the server parameters as JSON and hands AdRequestScheduler a callback
 * object, whose methods create, cache, find and attach requests through the abstract hooks that
 * subclasses implement. The attached request stays in currentAdRequest until destroy detaches its
 * listener and releases it.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.AdMobAdMediator;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.mediation.IAdProviderStatusListener;
import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;
import com.google.android.gms.ads.mediation.MediationAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import u5.ExceptionUtils;

import v5.Logger;

import w4.AdRequestCache;

import x4.AdRequestBase;
import x4.AdRequestCallbacks;
import x4.AdRequestListener;
import x4.CacheableAdRequest;
import x4.CachedAdRequest;
import x4.PendingAction;

import y4.AdRequestScheduler;

import E9.ScheduledAction;

public abstract class BaseAdmobEvent<TCacheableAdRequest extends CacheableAdRequest,
                                     TCachedAdRequest extends CachedAdRequest,
                                     TCachedAdRequestListener extends AdRequestListener,
                                     TAdUnitListener extends IAdUnitListener,
                                     TBidCoordinator> {

    protected final Logger log;
    private IMediatedAdHelperFactory mediatedAdHelperFactory;
    /**
     * Set only by attachAdRequest and cleared only by destroy; handleSoftTimeout and destroy both
     * read it.
     */
    protected TCachedAdRequest currentAdRequest;
    /**
     * Taken from the helper in requestAdHelper. While it is null, setCurrentStatus logs the status
     * as an error instead of reporting it.
     */
    protected IAdProviderStatusListener adProviderStatusListener;

    /**
     * Null until initializeRequest runs, and it stays null when the keywords carry no helper.
     * getBidCoordinator and getExecutionContext dereference it without a check.
     */
    private IMediatedAdHelper<TBidCoordinator> mediatedAdHelper;

    public BaseAdmobEvent(Logger log) {
        this.log = log;
    }

    /**
     * Static accessor that lets the anonymous callbacks reach the helper of the enclosing event.
     */
    private static IMediatedAdHelper helperOf(BaseAdmobEvent event) {
        return event.mediatedAdHelper;
    }

    public abstract TCachedAdRequest cacheAdRequest(
        Context context, String label, String parameters, TCacheableAdRequest cacheableRequest
    );

    public abstract TCacheableAdRequest createAdRequestFormat(
        IMediatedAdHelper helper, Context context, JSONObject serverData
    ) throws JSONException;

    public abstract TCachedAdRequest findCachedAdRequest(
        Context context, String label, String parameters, int hardTimeoutSeconds
    );

    /**
     * Returned instead of a real request when a single-fire label has already loaded or when the
     * server data cannot be turned into a request.
     */
    public abstract TCacheableAdRequest noAdAvailable();

    public TBidCoordinator getBidCoordinator() {
        return mediatedAdHelper.getBidCoordinator();
    }

    public IAdExecutionContext getExecutionContext() {
        return mediatedAdHelper.getExecutionContext();
    }

    public IMediatedAdHelperFactory getMediatedAdHelperFactory() {
        return mediatedAdHelperFactory;
    }

    public boolean initializeRequest(
        MediationAdRequest mediationAdRequest, Class<? extends AdUnitConfiguration> adType, String label
    ) {
        var keywords = mediationAdRequest.getKeywords();
        // The factory is stored even when the helper lookup below fails.
        mediatedAdHelperFactory = AdMobAdMediator.getMediatedAdHelperFactory(keywords);

        mediatedAdHelper = AdMobAdMediator.getMediatedAdHelper(keywords, adType, label);
        if (mediatedAdHelper == null) {
            log.warn(
                "Did not receive expected keywords for IMediatedAdHelper in admob mediated ad request for '" + label + "'!"
            );
            return false;
        }

        // A helper that reports paused also fails the request, so the caller reports a load
        // failure without ever reaching the scheduler.
        if (mediatedAdHelper.isPaused()) {
            log.warn("Skip ad request for " + label + " due to ad stack is paused");
            return false;
        }

        return true;
    }

    public void requestAdHelper(
        TCachedAdRequestListener adListener, final Context context, final String label, final String requestParameters
    ) {
        try {
            // A malformed parameter string throws JSONException here. The outer catch logs it and
            // fails the listener before the scheduler is reached.
            final JSONObject serverData = new JSONObject(requestParameters);
            adProviderStatusListener = mediatedAdHelper.getAdProviderStatusListener();

            // The callbacks capture context, label, requestParameters and the parsed serverData,
            // so each scheduled request carries its own values while sharing this event's fields.
            var adRequestCallbacks = new AdRequestCallbacks<TCacheableAdRequest, TCachedAdRequest>() {

                @Override
                public TCacheableAdRequest createCacheableAdRequest() {
                    // A singleFire label loads at most once per cache context. For example, two
                    // requests for "Home" with singleFire true: the first records "Home" and
                    // loads, and the second finds it, reports no fill and gets the empty request.
                    if (serverData.optBoolean("singleFire", false)) {
                        if (AdRequestCache.forContext(context).singleFireLabels.contains(label)) {
                            setCurrentStatus(AdStatus.failed("No fill (single fire)."));
                            return noAdAvailable();
                        }

                        log.info("Performing single fire ad load for " + label);
                        // The label is recorded before the request is created, so it stays marked
                        // even if parsing below fails.
                        AdRequestCache.forContext(context).singleFireLabels.add(label);
                    }

                    try {
                        return createAdRequestFormat(BaseAdmobEvent.helperOf(BaseAdmobEvent.this), context, serverData);
                    } catch (JSONException e) {
                        log.exception(
                            "CreateAdRequest: Failed to parse server data for admob mediation - " + label + ". (" +
                            (requestParameters == null ? "NULL" : requestParameters) + ")... " +
                            ExceptionUtils.getStackTraceString(e), e
                        );
                        return noAdAvailable();
                    }
                }

                @Override
                public void handleSoftTimeout() {
                    // Only a request that is still in flight is torn down; a completed one is left
                    // alone.
                    if (currentAdRequest != null && !((AdRequestBase) currentAdRequest).requestComplete) {
                        destroy();
                    }
                }

                @Override
                public TCachedAdRequest cacheAdRequest(TCacheableAdRequest cacheAdRequest) {
                    // The raw parameter string is the cache key, so a cached request matches only
                    // when both the label and the parameters are identical.
                    return BaseAdmobEvent.this.cacheAdRequest(context, label, getRequestKey(), cacheAdRequest);
                }

                @Override
                public TCachedAdRequest findCachedAdRequest() {
                    return BaseAdmobEvent.this.findCachedAdRequest(
                        context, label, getRequestKey(), getHardTimeoutSeconds()
                    );
                }

                @Override
                public TCachedAdRequest findPreviousCompletedRequest() {
                    return (TCachedAdRequest) BaseAdmobEvent.helperOf(BaseAdmobEvent.this).findCompletedRequest();
                }

                @Override
                public void attachAdRequest(TCachedAdRequest cachedAdRequest) {
                    // The listeners must be set before the pending action runs, because that
                    // action was deferred until the request had somewhere to report.
                    currentAdRequest = cachedAdRequest;

                    AdRequestBase adRequest = (AdRequestBase) cachedAdRequest;
                    adRequest.adListener = adListener;
                    adRequest.statusListener = adProviderStatusListener;

                    // Run the action that was waiting for the request to get its listeners
                    PendingAction pendingAction = adRequest.pendingAction;
                    if (pendingAction != null) {
                        pendingAction.Invoke();
                        // Clearing both the flag and the action keeps the action from running a
                        // second time on a later attach.
                        adRequest.hasPendingAction = false;
                        adRequest.pendingAction = null;
                    }

                    // Registration with the helper comes last, once the listeners and any pending
                    // action are settled.
                    BaseAdmobEvent.helperOf(BaseAdmobEvent.this).registerAdRequest(cachedAdRequest);
                }

                @Override
                public void onNoFill() {
                    adListener.onAdFailure(3);
                }

                @Override
                public void onAdapterConfigurationError() {
                    log.error("Adapter not configured properly for " + label);
                    adListener.onAdFailure(0);
                }

                @Override
                public void setCurrentStatus(AdStatus adStatus) {
                    BaseAdmobEvent.this.setCurrentStatus(adStatus);
                }

                @Override
                public void invokeDelayed(ScheduledAction delayedAction, int delayMs) {
                    // Delayed actions run on the UI thread through the helper's execution context.
                    getExecutionContext().scheduleOnUiThread(delayedAction, delayMs);
                }

                @Override
                public int getSoftTimeoutSeconds() {
                    // When the server data omits the key or its value is not numeric, optInt falls
                    // back to 5 seconds here and to 45 seconds for the hard timeout below.
                    return serverData.optInt("soft_timeout", 5);
                }

                private String getRequestKey() {
                    return requestParameters;
                }

                private int getHardTimeoutSeconds() {
                    return serverData.optInt("hard_timeout", 45);
                }

                @Override
                public String getLabel() {
                    return label;
                }

                @Override
                public String getMinVersion() {
                    return serverData.optString("min_version");
                }
            };

            AdRequestScheduler.schedule(log, adRequestCallbacks);
        } catch (JSONException ex) {
            log.exception(
                "RequestBannerHelper: Failed to parse server data for admob mediation - " + label + ". (" +
                (requestParameters == null ? "NULL" : requestParameters) + ")... " + ExceptionUtils.getStackTraceString(ex), ex
            );

            adListener.onAdFailure(0);
        } catch (UnsupportedOperationException ex) {
            log.exception("Failed to create ad - " + label + ".", ex);

            adListener.onAdFailure(0);
        }
    }


    public void setCurrentStatus(AdStatus adStatus) {
        if (adProviderStatusListener != null) {
            adProviderStatusListener.onStatusUpdate(adStatus);
        } else {
            log.error(adStatus);
        }
    }

    /**
     * An unfinished request that has a listener is first reported as a soft-timeout failure, and
     * its ad listener is told only when it is attached.
     */
    public void destroy() {
        if (currentAdRequest != null) {
            AdRequestBase adRequest = (AdRequestBase) currentAdRequest;
            if (!adRequest.requestComplete && adRequest.adListener != null) {
                adRequest.reportStatus(AdStatus.failed("Soft timeout"));
                if (adRequest.isListenerAttached()) {
                    adRequest.adListener.onAdFailure(0);
                }
            }

            // The listener is always dropped, but the request is released only once it is
            // complete; an in-flight request is not released here.
            adRequest.adListener = null;
            if (adRequest.requestComplete) {
                adRequest.release();
            }

            currentAdRequest = null;
        }
    }
}
