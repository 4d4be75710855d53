/*
 * Drives one ad placement through request, load, timeout, expiry, display and dismissal, reacting
 * to its ad units' callbacks through AdUnitListener. Timers go through schedulePendingAction,
 * which cancels the action held in pendingAction before scheduling the next one on the execution
 * context. While paused, the action is parked with an absolute target time for resume to
 * reschedule. showAd falls back from the fresh unit to a previously expired one, then to a
 * factory-made static unit, and otherwise reports the last request error. notifyAdReady tells the
 * listener whenever readiness may have changed.
 */
package com.zenrolio.foundation.advertising.provider.content;

import events.Action;

import logging.LogWriter;
import logging.Logger;

import services.ServiceLocator;

import settings.CurrencySettings;

import storage.MemoryStore;

import text.ConfigFormatter;

import util.time.MonotonicClock;

public abstract class AdsDispatcher<TAdUnit extends ContentAdUnit, TAdUnitFactory extends ContentAdUnitFactory<TAdUnit>> implements AdUnitListener<TAdUnit> {
    /**
     * 43200 seconds is 12 hours, the same age limit resume applies to the kept expired ad.
     */
    private static final int DEFAULT_BACKGROUND_EXPIRE_SECONDS = 43200;
    private static final int DEFAULT_EXPIRE_SECONDS = 300;
    private static final int DEFAULT_RETRY_DELAY_SECONDS = 15;
    private static final int DEFAULT_TIMEOUT_SECONDS = 30;
    /**
     * A NO_FILL that arrives within this many milliseconds of the request becomes AD_THROTTLED;
     * onError compares against the same 750.
     */
    private static final int THROTTLING_THRESHOLD_MS = 750;
    /**
     * loadAdTimeout treats a heartbeat older than (timeoutSeconds - 5) seconds as a stalled load.
     */
    private static final int TIMEOUT_SLOP_SECONDS = 5;
    /**
     * Set by onLoad. loadAd resets it to whether an expired ad is still kept, and onDismiss clears
     * it.
     */
    private boolean adLoaded;
    protected AdReadyListener adReadyListener;
    protected TAdUnit adUnit;
    private final TAdUnitFactory adUnitFactory;
    /**
     * The unit handed out by the fresh-ad branch of showAd; onDismiss clears it, and onError
     * clears it when the failing unit matches.
     */
    protected TAdUnit currentAdUnit;
    private CurrencySettings executionContext;
    private int expireSeconds;
    /**
     * The previous ad after expiry, kept showable until a replacement loads or it ages out in
     * resume.
     */
    protected TAdUnit expiredAdUnit;
    private final PendingAction expireCurrentAdAction;
    private boolean isPaused;
    /**
     * The last failure, with NO_FILL possibly rewritten to AD_THROTTLED; onLoad clears it, and
     * showAd quotes it when nothing can be shown.
     */
    protected DetailedError lastAdRequestError;
    protected final Logger log;
    private long loadAdRequestTime;
    private final PendingAction loadTimeoutAction;
    private PendingAction pendingAction;
    private int retryDelaySeconds;
    private PendingAction savedAction;
    /**
     * An absolute monotonic time in ms, so resume can work out how much of the delay remains.
     */
    private float savedActionTargetExecutionTimeMillis;
    /**
     * Created lazily by the first unpaused loadAd; the factory may return null, in which case each
     * later load tries again.
     */
    protected TAdUnit staticAdUnit;
    private final PendingAction startLoadingAdAction;
    protected final MemoryStore usageLogger;
    /**
     * When true, the same adUnit is reused across loads and onLoad never schedules expiry.
     */
    private final boolean useSingleAdUnit;
    private int timeoutSeconds;

    /**
     * A schedulable Action that carries a name, giving each of the three dispatcher timers an
     * identifiable instance.
     */
    public abstract static class PendingAction extends Action {
        private final String actionName;

        public PendingAction(String actionName) {
            this.actionName = actionName;
        }

        public String getName() {
            return this.actionName;
        }
    }

    public class LoadAdTimeoutPendingAction extends PendingAction {
        public LoadAdTimeoutPendingAction(String actionName) {
            super(actionName);
        }

        public void Invoke() {
            AdsDispatcher.timeoutLoadingAd(AdsDispatcher.this);
        }
    }

    public class ExpireCurrentPendingAction extends PendingAction {
        public ExpireCurrentPendingAction(String actionName) {
            super(actionName);
        }

        public void Invoke() {
            AdsDispatcher.expireCurrentAd(AdsDispatcher.this);
        }
    }

    public class LoadAdsPendingAction extends PendingAction {
        public LoadAdsPendingAction(String actionName) {
            super(actionName);
        }

        public void Invoke() {
            AdsDispatcher.this.loadAd();
        }
    }

    /**
     * Forwards the static unit's display, dismiss and error to that unit's own show listener
     * without touching dispatcher state. Its loads are ignored here, since isAdLoaded asks the
     * static unit directly.
     */
    private class StaticAdUnitListener implements AdUnitListener<TAdUnit> {
        @Override
        public void onDismiss(TAdUnit adUnit) {
            adUnit.onDismiss(AdsDispatcher.this.createAdInfoFromAdUnit(adUnit));
        }

        @Override
        public void onDisplay(TAdUnit adUnit) {
            adUnit.onDisplay(AdsDispatcher.this.createAdInfoFromAdUnit(adUnit));
        }

        @Override
        public void onError(TAdUnit adUnit, AdError error) {
            adUnit.onError(error.getMessage(), AdsDispatcher.this.createAdInfoFromAdUnit(adUnit));
        }

        @Override
        public void onLoad(TAdUnit adUnit) {
        }
    }

    public AdsDispatcher(TAdUnitFactory adUnitFactory, CurrencySettings executionContext, boolean useSingleAdUnit, Logger log) {
        this.adUnitFactory = adUnitFactory;
        this.executionContext = executionContext;
        this.useSingleAdUnit = useSingleAdUnit;
        this.log = log;
        this.usageLogger = ServiceLocator.getInstance().getUsageLogger();
        // Each setter maps 0 to its default, so these set 15 s retry, 30 s timeout and 300 s
        // expiry.
        setRetryDelaySeconds(DEFAULT_RETRY_DELAY_SECONDS);
        setTimeoutSeconds(30);
        setExpireSeconds(DEFAULT_EXPIRE_SECONDS);
        // The three actions are created once and reused, so cancelling by reference in
        // cancelPendingAction matches the scheduled instance.
        this.startLoadingAdAction = new LoadAdsPendingAction("startLoading");
        this.expireCurrentAdAction = new ExpireCurrentPendingAction("expireCurrent");
        this.loadTimeoutAction = new LoadAdTimeoutPendingAction("loadTimeout");
        notifyAdReady();
    }

    /**
     * Entry point used by ExpireCurrentPendingAction to reach the private expireAd.
     */
    public static void expireCurrentAd(AdsDispatcher dispatcher) {
        dispatcher.expireAd();
    }

    /**
     * Entry point used by LoadAdTimeoutPendingAction to reach the private loadAdTimeout.
     */
    public static void timeoutLoadingAd(AdsDispatcher dispatcher) {
        dispatcher.loadAdTimeout();
    }

    /**
     * Cancels only the action scheduled on the execution context; a savedAction parked during
     * pause is left for resume.
     */
    private void cancelPendingAction() {
        if (this.pendingAction != null) {
            // executionContext is assigned in the constructor, so it is set before any action is
            // pending.
            this.executionContext.cancelAction(this.pendingAction);
            this.pendingAction = null;
        }
    }

    /**
     * Detaching the listener first means any late callbacks from the old unit no longer reach this
     * dispatcher.
     */
    private void clearExpiredAd() {
        if (this.expiredAdUnit != null) {
            this.expiredAdUnit.setAdUnitListener(null);
            this.expiredAdUnit = null;
        }
    }

    private TAdUnit createAdUnit() {
        return this.adUnitFactory.create();
    }

    private TAdUnit createStaticAdUnit() {
        return this.adUnitFactory.createStatic();
    }

    /**
     * Runs expireSeconds after onLoad. If the older expired unit is not on screen, the current
     * unit is marked expired and moved into expiredAdUnit so showAd can still use it while loadAd
     * fetches a replacement. Otherwise the current unit stays in adUnit, and loadAd destroys it,
     * because expiry is only scheduled when useSingleAdUnit is false.
     */
    private void expireAd() {
        if (this.expiredAdUnit == null || !this.expiredAdUnit.isActive()) {
            if (this.adUnit != null) {
                this.adUnit.expire();
                this.expiredAdUnit = this.adUnit;
                this.adUnit = null;
            }
        } else {
            this.log.warn("Currently loaded ad expired while displaying previous expired ad... discarding it.");
        }
        loadAd();
    }

    private void loadAdTimeout() {
        // adUnit is non-null here because this timer is only scheduled by loadAd after it has
        // ensured a unit. A unit that never called updateHeartbeat is measured from time 0.
        int msSinceHeartbeat = this.adUnit.getTimeSinceLastHeartbeatMilliseconds();
        // With timeoutSeconds 30 the limit is 25000 ms. A heartbeat 26000 ms old restarts the
        // load, while one 10000 ms old reschedules the check for 30 - 10 = 20 s, using integer
        // division of the milliseconds.
        if (msSinceHeartbeat > (this.timeoutSeconds - 5) * 1000) {
            String adUnitName = this.adUnit.getName();
            Integer adUnitHash = Integer.valueOf(this.adUnit.hashCode());
            LogWriter writer = this.log.writer;
            if (writer.warnEnabled) {
                writer.writeFormat("WARN", "Timed out attempting to load ad for %s (%08X)", adUnitName, adUnitHash);
            }
            loadAd();
            return;
        }
        // The ad unit reported progress recently, so wait for the rest of the timeout.
        schedulePendingAction(this.loadTimeoutAction, (float) (this.timeoutSeconds - msSinceHeartbeat / 1000));
    }

    private void schedulePendingAction(PendingAction action, float timeInSeconds) {
        cancelPendingAction();
        // The seconds are truncated to whole milliseconds, so 1.0f gives 1000 and 0.0f runs as
        // soon as possible.
        int msFromNow = (int) (timeInSeconds * 1000.0f);
        if (this.isPaused) {
            this.savedAction = action;
            this.savedActionTargetExecutionTimeMillis = MonotonicClock.monotonicMillis() + msFromNow;
            return;
        }
        this.pendingAction = action;
        this.executionContext.scheduleOnUiThread(this.pendingAction, msFromNow);
    }

    public AdInfo createAdInfoFromAdUnit(TAdUnit adUnit) {
        return new AdInfo(adUnit);
    }

    /**
     * True when the fresh or kept expired ad counts as loaded, or the static unit reports one.
     */
    public boolean isAdLoaded() {
        return this.adLoaded || (this.staticAdUnit != null && this.staticAdUnit.isAdLoaded());
    }

    public boolean isPaused() {
        return this.isPaused;
    }

    public void loadAd() {
        // While paused, each attempt parks a retry one second later as savedAction; resume
        // schedules it, and nothing is requested until then.
        if (this.isPaused) {
            schedulePendingAction(this.startLoadingAdAction, 1.0f);
            notifyAdReady();
            return;
        }
        if (this.staticAdUnit == null) {
            this.staticAdUnit = createStaticAdUnit();
            if (this.staticAdUnit != null) {
                this.staticAdUnit.setAdUnitListener(new StaticAdUnitListener());
                this.staticAdUnit.loadAd();
            }
        }
        // While the new request is in flight, readiness rests only on whether an expired ad
        // remains to show.
        this.adLoaded = this.expiredAdUnit != null;
        cancelPendingAction();
        // This only logs; the load still proceeds.
        if (this.adUnit != null && this.adUnit.isActive()) {
            this.log.error("Attempting to load next Ad while previous is being displayed!");
        }
        // In multi-unit mode each request gets a new unit, and the old one is detached before
        // being destroyed so its callbacks are ignored.
        if (!this.useSingleAdUnit && this.adUnit != null) {
            this.adUnit.setAdUnitListener(null);
            this.adUnit.destroyAd();
            this.adUnit = null;
        }
        if (this.adUnit == null) {
            this.adUnit = createAdUnit();
            this.adUnit.setAdUnitListener(this);
        }
        // The timeout is scheduled before the request is made, so an onLoad or onError delivered
        // synchronously from adUnit.loadAd cancels it rather than being overridden by it.
        schedulePendingAction(this.loadTimeoutAction, (float) this.timeoutSeconds);
        this.loadAdRequestTime = MonotonicClock.monotonicMillis();
        this.adUnit.loadAd();
        notifyAdReady();
    }

    /**
     * Ready is reported only when something is loaded and the fresh adUnit is not on screen. For
     * example, while adUnit is active the listener gets false even if an expired ad is loaded.
     */
    public void notifyAdReady() {
        if (this.adReadyListener != null) {
            boolean shouldFetchMore;
            if (this.adUnit == null || !this.adUnit.isActive()) {
                shouldFetchMore = false;
            } else {
                shouldFetchMore = true;
            }
            this.adReadyListener.onAdReady(isAdLoaded() && !shouldFetchMore);
        }
    }

    /**
     * Here adUnit is the dismissed unit passed in, which shadows the field.
     */
    public void onDismiss(TAdUnit adUnit) {
        this.currentAdUnit = null;
        this.adLoaded = false;
        // An inactive unit was not started by showAd or has already ended, so its show listener is
        // not called.
        if (!adUnit.isActive()) {
            this.log.error("Ad being dismissed with no listener attached");
        } else {
            adUnit.onDismiss(createAdInfoFromAdUnit(adUnit));
        }
        // With no expired ad kept, the next load starts one second later. Otherwise expireAd has
        // already started a load, so the kept ad is dropped and readiness is taken from the
        // dismissed unit.
        if (this.expiredAdUnit == null) {
            schedulePendingAction(this.startLoadingAdAction, 1.0f);
        } else {
            clearExpiredAd();
            this.adLoaded = adUnit.isAdLoaded();
        }
        notifyAdReady();
    }

    public void onDisplay(TAdUnit adUnit) {
        // Cancels whichever timer is pending, whether a load timeout or an expiry.
        cancelPendingAction();
        if (!adUnit.isActive()) {
            this.log.error("Ad being displayed with no listener attached");
        } else {
            adUnit.onDisplay(createAdInfoFromAdUnit(adUnit));
        }
        notifyAdReady();
    }

    public void onError(TAdUnit adUnit, AdError error) {
        // Clears the current unit only if it is the one that failed, so errors from other units
        // leave it set.
        if (this.currentAdUnit == adUnit) {
            this.currentAdUnit = null;
        }
        this.usageLogger.record(getClass().getSimpleName() + ".onError: " + error.getMessage());
        final String adUnitName = adUnit.getMediatedAdName();
        if (adUnit.isActive()) {
            adUnit.onError(error.getMessage(), createAdInfoFromAdUnit(adUnit));
        } else {
            Integer adUnitHash = Integer.valueOf(adUnit.hashCode());
            LogWriter writer = this.log.writer;
            if (writer.infoEnabled) {
                writer.writeFormat("INFO", "Error in ad '%s' (%08X)", adUnitName, adUnitHash);
            }
        }
        cancelPendingAction();
        // Every error leads to a retry after retryDelaySeconds; schedulePendingAction would also
        // cancel on its own.
        schedulePendingAction(this.startLoadingAdAction, (float) this.retryDelaySeconds);
        AdError overriddenError = error;
        // A no-fill that comes back almost immediately is reported as throttling.
        if (error == AdError.NO_FILL && ((long) MonotonicClock.monotonicMillis())-this.loadAdRequestTime < 750) {
            overriddenError = AdError.AD_THROTTLED;
        }
        this.lastAdRequestError = new DetailedError(adUnitName, overriddenError);
    }

    public void onLoad(TAdUnit adUnit) {
        // This time feeds isExpired(int), which resume uses to age out the kept expired ad.
        adUnit.setAdLoadedTime(MonotonicClock.monotonicMillis());
        cancelPendingAction();
        // The kept expired ad is dropped now unless it is on screen; in that case it stays until
        // its dismissal.
        if (this.expiredAdUnit == null || !this.expiredAdUnit.isActive()) {
            clearExpiredAd();
        } else {
            this.log.warn("Received new ad while displaying expired ad.");
        }
        // A negative expireSeconds, which the setter allows, skips this, so the ad never expires.
        if (this.expireSeconds > 0 && !this.useSingleAdUnit) {
            schedulePendingAction(this.expireCurrentAdAction, (float) this.expireSeconds);
        }
        this.adLoaded = true;
        // Clearing the error stops a later showAd failure message from citing a stale error.
        this.lastAdRequestError = null;
        if (this.adReadyListener != null) {
            this.adReadyListener.onAdLoaded();
        }
        notifyAdReady();
    }

    /**
     * Timers already scheduled keep running. Only scheduling made while paused is parked, and
     * loadAd parks a retry instead of requesting.
     */
    public void pause() {
        this.usageLogger.record(getClass().getSimpleName() + ".pause");
        LogWriter writer = this.log.writer;
        if (writer.debugEnabled) {
            writer.write("AdsDispatcher.pause", "DEBUG");
        }
        this.isPaused = true;
    }

    public void resume() {
        this.usageLogger.record(getClass().getSimpleName() + ".resume");
        LogWriter writer = this.log.writer;
        if (writer.debugEnabled) {
            writer.write("AdsDispatcher.resume", "DEBUG");
        }
        this.isPaused = false;
        // Drops a kept expired ad loaded more than 43200 s ago, measured from its load time.
        if (this.expiredAdUnit != null && this.expiredAdUnit.isExpired(43200)) {
            this.expiredAdUnit = null;
        }
        if (this.savedAction != null) {
            // The remaining delay is clamped at zero. A target of 15000 ms with now at 12500 gives
            // 2.5 s, and a target of 10000 ms gives 0, so the action runs at once.
            float targetTimeFromNowSeconds = Math.max(0.0f, (this.savedActionTargetExecutionTimeMillis - ((float) MonotonicClock.monotonicMillis())) / 1000.0f);
            schedulePendingAction(this.savedAction, targetTimeFromNowSeconds);
            this.savedAction = null;
        }
    }

    public void setAdReadyListener(AdReadyListener listener) {
        this.adReadyListener = listener;
    }

    public void setExpireSeconds(int expireSeconds) {
        // Zero selects the default; negative values are kept and disable expiry in onLoad.
        this.expireSeconds = expireSeconds == 0 ? DEFAULT_EXPIRE_SECONDS : expireSeconds;
    }

    public void setRetryDelaySeconds(int retryDelaySeconds) {
        this.retryDelaySeconds = retryDelaySeconds == 0 ? DEFAULT_RETRY_DELAY_SECONDS : retryDelaySeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        // Zero selects 30 s. The loadAdTimeout threshold subtracts 5 s from this value.
        this.timeoutSeconds = timeoutSeconds == 0 ? 30 : timeoutSeconds;
    }

    /**
     * Tries the fresh loaded ad first, then the kept expired ad, then a loaded static ad. Each
     * branch refuses with onError if its unit is already active. Only the fresh branch sets
     * currentAdUnit, and the expired branch does not check isAdLoaded.
     */
    public void showAd(OnAdShowListener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener cannot be null");
        } else if (this.adUnit != null && this.adUnit.isAdLoaded()) {
            if (this.adUnit.isActive()) {
                this.log.error("Another caller is attempting to show the same ad!");
                listener.onError("Ad is already being shown", createAdInfoFromAdUnit(this.adUnit));
                return;
            }
            this.usageLogger.record(getClass().getSimpleName() + ".showAd(" + this.adUnit.getMediatedAdName() + ")");
            this.currentAdUnit = this.adUnit;
            this.adUnit.setAdShowListener(listener);
            this.adUnit.showAd();
        } else if (this.expiredAdUnit != null) {
            if (this.expiredAdUnit.isActive()) {
                this.log.error("Another caller is attempting to show the same (expired) ad!");
                listener.onError("Ad is already being shown", createAdInfoFromAdUnit(this.expiredAdUnit));
                return;
            }
            this.usageLogger.record(getClass().getSimpleName() + ".showExpiredAd(" + this.expiredAdUnit.getMediatedAdName() + ")");
            this.log.warn("Showing expired ad (still loading new one)");
            this.expiredAdUnit.setAdShowListener(listener);
            this.expiredAdUnit.showAd();
        } else if (this.staticAdUnit != null && this.staticAdUnit.isAdLoaded()) {
            if (this.staticAdUnit.isActive()) {
                this.log.error("Another caller is attempting to show the same (expired) ad!");
                listener.onError("Ad is already being shown", createAdInfoFromAdUnit(this.staticAdUnit));
                return;
            }
            this.usageLogger.record(getClass().getSimpleName() + ".showStaticAd(" + this.staticAdUnit.getName() + ")");
            this.staticAdUnit.setAdShowListener(listener);
            this.staticAdUnit.showAd();
        } else {
            AdInfo adInfo;
            String reason;
            // The last request error is preferred so the caller sees why loading failed. Otherwise
            // the current unit's info is used, or EmptyInfo when no unit exists.
            if (this.lastAdRequestError != null) {
                adInfo = new AdInfo(this.lastAdRequestError.getAdUnitName(), false, 0);
                reason = ConfigFormatter.concat3("Ad is not loaded yet (", this.lastAdRequestError.getError().getMessage(), ")");
            } else if (this.adUnit != null) {
                adInfo = createAdInfoFromAdUnit(this.adUnit);
                reason = "Ad is not loaded yet (no errors yet)";
            } else {
                adInfo = AdInfo.EmptyInfo;
                reason = "Ad is not loaded yet (no errors yet)";
            }
            listener.onError(reason, adInfo);
        }
    }

    /**
     * Starting is just a first load; later loads are driven by the dispatcher's timers and
     * callbacks.
     */
    public void start() {
        loadAd();
    }
}
