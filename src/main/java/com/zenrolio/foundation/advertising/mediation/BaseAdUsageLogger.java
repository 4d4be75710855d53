/*
 * Turns ad lifecycle notifications into named banner usage events and sends them to the
 * application-wide usage logger, adding a "provider" parameter when a name is known. Provider
 * status updates map the requesting, failed and received states onto the same request, fail and
 * load events. A received update remembers its "name (provider)" label, so the next matching
 * display can be reported under both the ad unit name and that label. The loaded, missed-cycle and
 * initialization hooks do nothing here, leaving subclasses to override them.
 */
package com.zenrolio.foundation.advertising.mediation;

import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;

import analytics.UsageEvent;
import analytics.EventParameter;
import analytics.UsageLogger;

/**
 * Base class for simple ad usage loggers. Custom implementations of IAdUsageLogger should
 * usually derive from this class.
 */
public abstract class BaseAdUsageLogger implements IAdUsageLogger {
    private static final String AdClicked = "BannerAdsClick";
    private static final String AdDisplayed = "BannerAdsDisplay";
    private static final String AdFailed = "BannerAdsFail";
    private static final String AdLoaded = "BannerAdsLoad";
    private static final String AdRequested = "BannerAdsRequest";
    /**
     * Set only by a RECEIVED status update and cleared once logAdDisplayed uses it, so each
     * received mediated ad pairs with at most one display.
     */
    private String lastLoadedMediatedAdName;


    /**
     * Overload without a parameter, used for request and failure counts where no provider is
     * attached.
     */
    private void logBannerProviderEvent(String eventName) {
        getUsageLogger().logEvent(new UsageEvent(eventName));
    }

    private void logBannerProviderEvent(String str, String name) {
        getUsageLogger().logEvent(new UsageEvent(str, new EventParameter("provider", name)));
    }

    /**
     * Looked up on every event, so it uses whatever logger the application services hold at that
     * moment.
     */
    public UsageLogger getUsageLogger() {
        return app.AppServices.getInstance().getUsageLogger();
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logAdDisplayed(com.zenrolio.foundation.advertising.provider.IAdUnitLogic)
     */
    public void logAdDisplayed(IAdUnitLogic adUnitLogic) {
        String name = adUnitLogic.getSettingsName();
        // Example: with a mediated type set, settings name "Top" and a last received label "Top
        // (P1)", the display event is logged twice, once as "Top" and once as "Top (P1)", and then
        // the label is cleared; otherwise only "Top" is logged.
        if (adUnitLogic.getMediatedAdType() != null && lastLoadedMediatedAdName != null &&
                lastLoadedMediatedAdName.startsWith(name)) {
            logBannerProviderEvent(AdDisplayed, name);
            name = lastLoadedMediatedAdName;
            lastLoadedMediatedAdName = null;
        }

        logBannerProviderEvent(AdDisplayed, name);
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logAdExpanded(com.zenrolio.foundation.advertising.provider.IAdUnitLogic, java.lang.String)
     */
    public void logAdExpanded(IAdUnitLogic adUnitLogic, String clickedAdName) {
        // use the part after the last '.' of the clicked ad name, if any
        if (clickedAdName != null && clickedAdName.indexOf('.') != -1) {
            // For "a.b.Name" this yields "Name"; a null or dot-free name falls back to the ad
            // unit's settings name.
            clickedAdName = clickedAdName.substring(clickedAdName.lastIndexOf('.') + 1);
        } else {
            clickedAdName = adUnitLogic.getSettingsName();
        }

        logBannerProviderEvent(AdClicked, clickedAdName);
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logAdFailed(com.zenrolio.foundation.advertising.provider.IAdUnitLogic, java.lang.String)
     */
    public void logAdFailed(IAdUnitLogic adUnitLogic, String error) {
        // Logged without a provider parameter, and the error text is not included in the event.
        logBannerProviderEvent(AdFailed);
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logAdLoaded(com.zenrolio.foundation.advertising.provider.IAdUnitLogic, java.lang.String)
     */
    public void logAdLoaded(IAdUnitLogic adUnitLogic, String reason) {
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logAdMissedCycle()
     */
    public void logAdMissedCycle() {
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logAdRequested(com.zenrolio.foundation.advertising.provider.IAdUnitLogic)
     */
    public void logAdRequested(IAdUnitLogic adUnitLogic) {
        logBannerProviderEvent(AdRequested);
    }


    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logInternalError(java.lang.String, java.lang.Throwable)
     */
    public void logInternalError(String message, Throwable exception) {
        getUsageLogger().logError(message, exception);
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logUpdateMediatedProviderStatus(java.lang.String, java.lang.String, com.zenrolio.foundation.advertising.mediation.AdStatus)
     */
    public void logUpdateMediatedProviderStatus(String name, String provider, AdStatus status) {
        String eventName;
        // Any status type other than these three returns before anything is logged.
        switch (status.getType()) {
            case REQUESTING:
                eventName = AdRequested;
                break;
            case FAILED:
                eventName = AdFailed;
                break;
            case RECEIVED:
                eventName = AdLoaded;
                break;
            default:
                return;
        }

        // For name "Top" and provider "P1" the label is "Top (P1)", which logAdDisplayed later
        // matches by prefix.
        String seqAndProvider = name + " (" + provider + ")";
        logBannerProviderEvent(eventName, seqAndProvider);

        if (status.getType() == AdStatusType.RECEIVED) {
            lastLoadedMediatedAdName = seqAndProvider;
        }
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logStartInitializeAds()
     */
    public void logStartInitializeAds() {
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUsageLogger#logEndInitializeAds()
     */
    public void logEndInitializeAds() {
    }
}
