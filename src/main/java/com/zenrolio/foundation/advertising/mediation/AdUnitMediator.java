package com.zenrolio.foundation.advertising.mediation;

import events.Action;
import events.Event;
import events.EventArgs;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;
import com.zenrolio.foundation.advertising.provider.SimpleBannerAdUnitListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import text.StringHelper;

import logging.LogFactory;
import logging.LogLevel;
import logging.Logger;

/**
 * Runs a waterfall over its ad units in list order: prepareNextAd starts a search from the first
 * unit, each failure or soft timeout moves on to the next, and showPreparedAd displays one unit
 * with a pending ad and hides the rest.
 */
public class AdUnitMediator implements IAdUnitMediator {

    /**
     * Idle means a prepared ad may be shown, Searching means units are still being tried in order,
     * Displaying means an ad is on screen and newly received ads are held until the next cycle.
     */
    public enum AdState {
        Idle,
        Displaying,
        Searching
    }

    /**
     * Used by getMinimumDisplayTime: a 30 second cycle gives (int)(30 * 0.666f) = 19 seconds.
     */
    private static final float MINIMUM_AD_DISPLAY_TIME_FACTOR = 0.666f;
    private static final Logger log = LogFactory.getLogger("AdUnitMediator", LogLevel.Info);
    private final IAdDiagnostics adDiagnostics;
    private final Event adDisplayed;
    /**
     * Copy of adRequestSequenceId taken when an ad was shown; while the two are equal no request
     * has started since, so a failure report is answered by moving on.
     */
    private int adDisplayingRequestSequenceId;
    /**
     * Bumped on every step of the search so a scheduled soft timeout can tell whether its request
     * is still the latest one.
     */
    private int adRequestSequenceId;
    private AdState adState;
    private final ArrayList<IAdUnitLogic> adUnits;
    private final IAdUsageLogger adUsageLogger;
    private final Event adReady;
    private final IAdExecutionContext executionContext;
    /**
     * Index into adUnits of the unit last tried; -1 means the next step starts at the first unit.
     */
    private int currentAd;
    private IAdUnitLogic currentDisplayingUnit;
    private IAdUnitLogic currentRequestingUnit;
    private boolean paused;

    private final Random randomGenerator;

    /**
     * Initializes a new instance of the AdUnitMediator class.
     *
     * @param adUsageLogger   The usage logger to use to report statistics
     * @param executionContext The execution context to use for scheduling ad mediator tasks.
     * @param adDiagnostics   The diagnostics instance to report diagnostic data.
     */
    public AdUnitMediator(IAdUsageLogger adUsageLogger, IAdExecutionContext executionContext, IAdDiagnostics adDiagnostics) {
        this.executionContext = executionContext;
        this.adDiagnostics = adDiagnostics;

        adUnits = new ArrayList<IAdUnitLogic>();
        this.adUsageLogger = adUsageLogger;

        // Seeded from the clock so the show rate skips differ between runs.
        randomGenerator = new Random(System.currentTimeMillis());

        adReady = new Event();
        adDisplayed = new Event();
        adState = AdState.Idle;
        currentAd = -1;
    }

    /**
     * Notifies the mediator that an ad that was displayed has been minimized
     * and is no longer visible.
     *
     * @param adUnitLogic The ad logic that was minimized
     */
    private void handleAdCollapsed(IAdUnitLogic adUnitLogic) {
        log.info(adUnitLogic.getAdUnitId(), "Collapsed ad for %s");
    }

    /**
     * Notifies the mediator that and ad that was displayed has expanded on top
     * of the application's content to display a larger ad.
     *
     * @param adUnitLogic The ad logic that was expanded.
     * @param name        The name of the ad that was expanded.
     */
    private void handleAdExpanded(IAdUnitLogic adUnitLogic, String name) {
        adUsageLogger.logAdExpanded(adUnitLogic, name);
        log.info(adUnitLogic.getAdUnitId(), "Expanding ad for %s");
    }

    /**
     * Notifies the mediator that an ad request has failed and cannot be displayed.
     *
     * @param adUnitLogic The ad logic that failed.
     * @param name        The failure message.
     */
    private void handleFailedToReceiveAd(IAdUnitLogic adUnitLogic, String name) {
        // The failure message goes in as the first argument, ahead of the settings name.
        log.info(name, "Ad request failed for %s - %s", adUnitLogic.getSettingsName());
        adDiagnostics.setAdProviderFailedStatus(IAdDiagnostics.AdType.BANNER, adUnitLogic.getSettingsName(), name);
        adUsageLogger.logAdFailed(adUnitLogic, name);

        // if the current requesting ad unit provider failed to load an ad, immediately request another ad unit
        if (adDisplayingRequestSequenceId == adRequestSequenceId ||
                (adState == AdState.Searching && currentRequestingUnit == adUnitLogic)) {
            tryRequestNextAd();
        }
    }

    /**
     * Notification that a new ad has been received and is available to display.
     *
     * @param adUnitLogic The ad logic that completed.
     */
    private void handleReceivedAd(IAdUnitLogic adUnitLogic) {
        String cycleName = adUnitLogic.getSettingsName();
        // A unit with showDuringStartup counts as static, so a received ad may replace it even
        // while it is displaying.
        boolean isStaticAdUnit = currentDisplayingUnit != null && currentDisplayingUnit.showDuringStartup();
        if (adState == AdState.Displaying && !isStaticAdUnit) {
            adUsageLogger.logAdLoaded(adUnitLogic, "Already displaying");
            logSearchStatus(cycleName, "Received ad while displaying ad... (will display later)");
            return;
        }

        int currAd = indexOfAdUnit(adUnitLogic);
        // Units later in the list than the search has reached keep their ad for a later cycle, so
        // units earlier in the list keep their priority.
        if (currAd > currentAd) {
            adUsageLogger.logAdLoaded(adUnitLogic, "Out of sequence");
            logSearchStatus(cycleName, "Received ad out of sequence... (will display later)");
            return;
        }

        logSearchStatus(cycleName, "Received ad");
        adUsageLogger.logAdLoaded(adUnitLogic, "");
        // Only a running search, or one that was showing a static unit, reports readiness;
        // otherwise the ad stays pending.
        if (adState == AdState.Searching || isStaticAdUnit) {
            adState = AdState.Idle;
            adReady.raise(this, EventArgs.Empty);
        }
    }

    /**
     * Notifies the usage logger to log the status update.
     *
     * @param adUnitLogic    The ad logic that is updating.
     * @param providerName   The name of the provider.
     * @param adProviderType The type of the provider.
     * @param adStatus       The status that is to be logged.
     */
    private void handleUpdateMediatedProviderStatus(IAdUnitLogic adUnitLogic, String providerName, Class<? extends AdUnitConfiguration> adProviderType, AdStatus adStatus) {
        String cycleName = adUnitLogic.getSettingsName();
        // Falls back to the name taken from the configuration type when the provider reports no
        // name.
        if (StringHelper.isNullOrEmpty(providerName)) {
            providerName = AdUnitConfiguration.getProviderName(adProviderType);
        }

        // send the update status to the ad usage logger
        adUsageLogger.logUpdateMediatedProviderStatus(cycleName, providerName, adStatus);

        // log the ad search status
        String statusMessage = adStatus.toString();
        log.info("%s (%s) - %s", cycleName, providerName, statusMessage);
        adDiagnostics.setAdProviderStatus(IAdDiagnostics.AdType.BANNER, cycleName, providerName, statusMessage);
    }

    private int indexOfAdUnit(IAdUnitLogic adUnit) {
        return adUnits.indexOf(adUnit);
    }

    private void logSearchStatus(String seqName, String format, Object... args) {
        format = StringHelper.format(format, args);
        log.info(seqName, "%s - %s", format);
        adDiagnostics.setAdSearchStatus(IAdDiagnostics.AdType.BANNER, seqName, format);
    }

    /**
     * Starts a request on one unit and schedules a soft timeout that moves the search to the next
     * unit if this one is too slow.
     */
    private void requestAdForAdUnitLogic(final IAdUnitLogic adUnitLogic) {
        final String cycleName = adUnitLogic.getSettingsName();
        // capture the sequence before requesting, as a callback can advance it
        final int adRequestSequenceId = this.adRequestSequenceId;
        final int currentAd = this.currentAd;
        logSearchStatus(cycleName, "Requesting ad (%d)", currentAd);

        // The ad unit logic has started to make a request, keep it in a variable so we can pause it if necessary.
        setCurrentRequestingUnit(adUnitLogic);

        adUsageLogger.logAdRequested(adUnitLogic);
        adUnitLogic.requestAd();

        // schedule the next ad unit in case the current one takes too long to return
        final int softTimeoutMilliseconds = adUnitLogic.getSoftTimeoutSeconds() * 1000;
        // Held weakly so the pending timeout does not keep a discarded unit alive; a collected
        // unit counts as timed out.
        final WeakReference<IAdUnitLogic> adUnitLogicReference = new WeakReference<IAdUnitLogic>(adUnitLogic);
        executionContext.scheduleOnUiThread(new Action() {
            @Override
            public void Invoke() {
                // Does nothing if another request has started since or the search has ended.
                if (AdUnitMediator.this != null && adRequestSequenceId == getAdRequestSequenceId(AdUnitMediator.this) && getAdState(AdUnitMediator.this) == AdState.Searching) {
                    IAdUnitLogic adUnitLogic = adUnitLogicReference.get();
                    int sinceLastHeartBeat = adUnitLogic != null ? adUnitLogic.getTimeSinceLastHeartbeatMilliseconds() : -1;
                    // A heartbeat within the timeout window means the unit is still working, so
                    // the check is deferred by the remaining time; e.g. 10000 ms timeout and
                    // heartbeat 4000 ms ago waits 6000 ms more.
                    if (sinceLastHeartBeat < 0 || sinceLastHeartBeat >= softTimeoutMilliseconds) {
                        logSearchStatus(cycleName, "Soft timeout (%d)... trying next ad", currentAd);
                        tryRequestNextAd();
                    } else {
                        logSearchStatus(cycleName, "Soft timeout delayed (%d)", currentAd);
                        getExecutionContext(AdUnitMediator.this).scheduleOnUiThread(this, softTimeoutMilliseconds - sinceLastHeartBeat);
                    }
                }
            }
        }, softTimeoutMilliseconds);

        // A static unit does not hold up the search, so the next unit is requested at once as
        // well.
        if (adUnitLogic.showDuringStartup())
            tryRequestNextAd();
    }

    /*
    Keeps track of the current requesting unit so that the pause methods can pause it.
     */
    private void setCurrentRequestingUnit(IAdUnitLogic adUnitLogic) {
        // Only one unit requests at a time; the one being replaced is paused so it stops using
        // resources.
        if (currentRequestingUnit != null && currentRequestingUnit != adUnitLogic) {
            // the previous requesting unit is being replaced, so pause it
            log.debug(adUnitLogic.getSettingsName(), "setCurrentRequestingUnit pause %s");
            currentRequestingUnit.pause();
        }
        this.currentRequestingUnit = adUnitLogic;
    }

    private void showAdUnitLogic(final IAdUnitLogic adUnitLogic) {

        class AdDisplayedAction extends Action{
            @Override
            public void Invoke(){
                adDiagnostics.setCurrentlyDisplayingAd(
                        IAdDiagnostics.AdType.BANNER,
                        adUnitLogic.getSettingsName(),
                        AdUnitConfiguration.getProviderName(adUnitLogic.getMediatedAdType()));
                adDisplayed.raise(this, adUnitLogic);
            }
        }
    }

    /**
     * Moves to the next unit in the list and either uses its pending ad, skips it, or requests
     * from it; skipping recurses, so one call can walk to the end of the list. Past the end
     * nothing happens and the state is left unchanged.
     */
    private void tryRequestNextAd() {
        if (paused) {
            logSearchStatus(null, "Ending ad search because we are paused");
            return;
        }

        // Bumped before anything else so any soft timeout scheduled for the previous unit no
        // longer matches.
        adRequestSequenceId++;
        currentAd++;

        if (currentAd < adUnits.size()) {
            // Select the current ad unit
            IAdUnitLogic adUnitLogic = adUnits.get(currentAd);
            String cycleName = adUnitLogic.getSettingsName();

            if (adUnitLogic.hasPendingAd()) {
                // Use the previously loaded ad from this provider
                logSearchStatus(cycleName, "Displalying previously loaded ad (%d)", currentAd);

                setCurrentRequestingUnit(adUnitLogic);

                handleReceivedAd(adUnitLogic);
            } else if (adUnitLogic.hasPendingRequest()) {
                // If an ad unit has a pending ad request it means it was requested before
                // In this case we should skip this ad unit and get the next one to avoid scheduling it again.
                logSearchStatus(cycleName, "Skipping ad (%d) because it is still requesting", currentAd);
                tryRequestNextAd();
            } else if (adUnitLogic.getShowRate() < 1.0 && randomGenerator.nextFloat() >= adUnitLogic.getShowRate()) {
                // based on the ad unit's show rate, perhaps we want to skip this ad unit
                logSearchStatus(cycleName, "Skipping ad (%d) based on showRate", currentAd);
                tryRequestNextAd();
            } else if (adUnitLogic.showDuringStartup() && currentRequestingUnit != null) {
                // if this ad says we do not want to interrupt the currently waiting provider that is showDuringStartup
                // (because it is static), then do not attempt to lock this up
                logSearchStatus(cycleName, "Skipping ad (%d) because it's static", currentAd);
                tryRequestNextAd();
            } else {
                // Start after the logging is updated with the sequence as a callback can cause the sequence to actually advance in the background.
                requestAdForAdUnitLogic(adUnitLogic);
            }
        }
    }

    //region IAdUnitMediator

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#add(com.zenrolio.foundation.advertising.provider.IAdUnitLogic)
     */
    public void add(final IAdUnitLogic adUnitLogic) {
        adUnitLogic.addListener(new SimpleBannerAdUnitListener() {
            @Override
            public void onAdCollapsed() {
                handleAdCollapsed(adUnitLogic);
            }

            @Override
            public void onAdExpanded(String name) {
                handleAdExpanded(adUnitLogic, name);
            }

            @Override
            public void onAdFailure(String error) {
                handleFailedToReceiveAd(adUnitLogic, error);
            }

            @Override
            public void onReceivedAd() {
                handleReceivedAd(adUnitLogic);
            }

            @Override
            public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adProviderType, String providerName, AdStatus adStatus) {
                handleUpdateMediatedProviderStatus(adUnitLogic, providerName, adProviderType, adStatus);
            }
        });

        // New units start hidden; only showPreparedAd makes one visible.
        adUnitLogic.hideAd(false);
        adUnits.add(adUnitLogic);
        // If the search had already run off the end of the list, the new unit is tried at once by
        // stepping currentAd back to just before it; e.g. after 3 units were tried currentAd is 3,
        // and adding a fourth sets it to 2 so the next step tries index 3.
        if (currentAd >= adUnits.size() - 1) {
            currentAd = adUnits.size() - 2;
            tryRequestNextAd();
        }
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#destroyAds()
     */
    public void destroyAds() {
        for (IAdUnitLogic adUnitLogic : adUnits) {
            adUnitLogic.destroyAd();
        }
        adUnits.clear();
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#getAdDisplayed()
     */
    public Event getAdDisplayed() {
        return adDisplayed;
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#getAdReady()
     */
    public Event getAdReady() {
        return adReady;
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#hideAds(boolean)
     */
    public void hideAds(boolean isLargerLayout) {
        for (IAdUnitLogic adUnitLogic : adUnits) {
            adUnitLogic.hideAd(isLargerLayout);
        }
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#pauseAds()
     */
    public void pauseAds() {
        log.debug("pauseAds");
        if (currentRequestingUnit != null) {
            log.debug(currentRequestingUnit.getSettingsName(), "pauseAds pause %s");
            currentRequestingUnit.pause();
        }
        // Set after pausing the unit; tryRequestNextAd and showPreparedAd check this flag and
        // stop.
        paused = true;
        adUsageLogger.pause();
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#prepareNextAd()
     */
    public void prepareNextAd() {
        adDiagnostics.beginPreparingAd(IAdDiagnostics.AdType.BANNER);

        if (!adUnits.isEmpty()) {
            // A new cycle starting while the last one was still searching means that cycle showed
            // no new ad.
            if (adState == AdState.Searching) {
                adUsageLogger.logAdMissedCycle();
            }

            adState = AdState.Idle;
            for (IAdUnitLogic adUnitLogic : adUnits) {
                if (adUnitLogic.hasPendingAd()) {
                    logSearchStatus(adUnitLogic.getSettingsName(), "Found ad already prepared.");

                    class AdReadyAction extends Action{
                        @Override
                        public void Invoke(){
                            adReady.raise(AdUnitMediator.this, EventArgs.Empty);
                        }
                    }
                    // Readiness is raised later on the UI thread, not from inside this call.
                    executionContext.scheduleOnUiThread(new AdReadyAction(), 50);
                    return;
                }
            }

            log.info("Beginning search for next ad.");
            // Restarts the search from the first unit.
            currentAd = -1;
            adState = AdState.Searching;
            tryRequestNextAd();
        } else {
            logSearchStatus(null, "No ad units are configured.");
        }
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#resumeAds()
     */
    public void resumeAds() {
        log.debug("resumeAds");

        if (currentRequestingUnit != null) {
            log.debug(currentRequestingUnit.getSettingsName(), "resumeAds resume %s");
            currentRequestingUnit.resume();
        }
        // Does not restart the search; the next prepareNextAd or a unit callback does.
        paused = false;
    }

    /* (non-Javadoc)
     * @see com.zenrolio.foundation.advertising.mediation.IAdUnitMediator#showPreparedAd()
     */
    public void showPreparedAd() {
        if (paused) {
            // pause the unit that is still requesting while we are paused
            if(currentRequestingUnit != null) {
                log.debug(currentRequestingUnit.getSettingsName(), "showPreparedAd pause %s");
                currentRequestingUnit.pause();
            }

            logSearchStatus(null, "Not showing prepared ad because we are paused");
            return;
        }

        IAdUnitLogic toDisplay = null;
        // The first unit with a pending ad wins unless it is static, in which case later units
        // with a pending ad are preferred and the last one found is used.
        for (IAdUnitLogic adUnitLogic : adUnits) {
            if (adUnitLogic.hasPendingAd()) {
                toDisplay = adUnitLogic;
                if(!adUnitLogic.showDuringStartup())
                    break;
            }
        }

        if(toDisplay == null){
            // no ad unit has a pending ad
            return;
        }

        for (IAdUnitLogic adUnitLogic : adUnits) {
            // Only one unit is shown per call; every other unit, and the chosen one if an ad is
            // already displaying, is hidden.
            if (adState != AdState.Displaying && adUnitLogic == toDisplay) {
                showAdUnitLogic(adUnitLogic);
                currentDisplayingUnit = adUnitLogic;
                adState = AdState.Displaying;

                // update the display sequence ID so the next ad request can be properly identified
                adDisplayingRequestSequenceId = adRequestSequenceId;
            } else {
                adUnitLogic.hideAd(false);
            }
        }
    }

    public static IAdDiagnostics getAdDiagnostics(AdUnitMediator adUnitMediator) {
        return adUnitMediator.adDiagnostics;
    }

    public static Event getAdDisplayedEvent(AdUnitMediator adUnitMediator) {
        return adUnitMediator.adDisplayed;
    }

    public static Event getAdReadyEvent(AdUnitMediator adUnitMediator) {
        return adUnitMediator.adReady;
    }

    public static int getAdRequestSequenceId(AdUnitMediator adUnitMediator) {
        return adUnitMediator.adRequestSequenceId;
    }

    public static AdState getAdState(AdUnitMediator adUnitMediator) {
        return adUnitMediator.adState;
    }

    public static IAdExecutionContext getExecutionContext(AdUnitMediator adUnitMediator) {
        return adUnitMediator.executionContext;
    }

    public static void logSearchStatusFor(AdUnitMediator adUnitMediator, String str, String str2, Object[] args) {
        adUnitMediator.logSearchStatus(str, str2, args);
    }

    public static void notifyAdCollapsed(AdUnitMediator adUnitMediator, IAdUnitLogic adUnitLogic) {
        adUnitMediator.handleAdCollapsed(adUnitLogic);
    }

    public static void notifyAdExpanded(AdUnitMediator adUnitMediator, IAdUnitLogic adUnitLogic, String str) {
        adUnitMediator.handleAdExpanded(adUnitLogic, str);
    }

    public static void notifyFailedToReceiveAd(AdUnitMediator adUnitMediator, IAdUnitLogic adUnitLogic, String str) {
        adUnitMediator.handleFailedToReceiveAd(adUnitLogic, str);
    }

    public static void notifyReceivedAd(AdUnitMediator adUnitMediator, IAdUnitLogic adUnitLogic) {
        adUnitMediator.handleReceivedAd(adUnitLogic);
    }

    public static void notifyUpdateMediatedProviderStatus(AdUnitMediator adUnitMediator, IAdUnitLogic adUnitLogic, String str, Class cls, AdStatus adStatus) {
        adUnitMediator.handleUpdateMediatedProviderStatus(adUnitLogic, str, cls, adStatus);
    }

    public static void requestNextAdFrom(AdUnitMediator adUnitMediator) {
        adUnitMediator.tryRequestNextAd();
    }

    /**
     * Minimum time in the same unit as the argument, about two thirds of it.
     */
    public static int getMinimumDisplayTime(int i) {
        return (int) (((float) i) * MINIMUM_AD_DISPLAY_TIME_FACTOR);
    }
	//endregion
}
