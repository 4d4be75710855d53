/*
 * Implements a banner ad unit on top of an AdMob AdView. The static create method builds the view
 * wrapper and a listener adapter bound to the same view, and the constructor adds a mediation
 * helper whose status updates flow back into that adapter. A request either loads through the
 * wrapper with the helper's keyword-tagged request or, on a blacklisted device, reports a
 * simulated failure. Pause, resume and destroy are forwarded to the view, the helper and the
 * activity's ad registry.
 */
package com.zenrolio.foundation.advertising.admob;

import android.app.Activity;
import android.content.Context;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import bidding.BannerAdHelperType;

import logging.AppLog;
import logging.AppLogFactory;
import logging.LogLevel;

import cache.ActivityAdRegistry;
import cache.ActivityBoundAd;

import device.DeviceBlacklist;

import banner.BannerAdUnitBase;

public class AdMobAdUnit extends BannerAdUnitBase {
    private final AdMobAdWrapper adMobAdWrapper;
    private final AdmobAdListenerAdapter admobAdListenerAdapter;
    private final AdmobMediationHelper<BannerAdHelperType> admobMediationHelper;
    private static final AppLog log = AppLogFactory.create("AdMobAdUnit", LogLevel.Info);

    public static AdmobAdListenerAdapter getAdListenerAdapter(AdMobAdUnit adMobAdUnit) {
        return adMobAdUnit.admobAdListenerAdapter;
    }

    public static AdMobAdUnit create(Context context, IAdExecutionContext adExecutionCtx, BannerAdHelperType bidCoordinator, String adUnit, AdSize adSize) {
        // The adapter must be built from the view this wrapper owns, because the adapter's
        // constructor installs the SDK listener on that view.
        AdMobAdWrapper adMobAdWrapper = new AdMobAdWrapper(context, adUnit, adSize);
        AdmobAdListenerAdapter admobAdListenerAdapter = new AdmobAdListenerAdapter(adMobAdWrapper.getView());
        return new AdMobAdUnit(adSize, adExecutionCtx, bidCoordinator, adMobAdWrapper, admobAdListenerAdapter);
    }

    private AdMobAdUnit(AdSize adSize, IAdExecutionContext adExecutionCtx, BannerAdHelperType bidCoordinator, AdMobAdWrapper adMobAdWrapper, AdmobAdListenerAdapter admobAdListenerAdapter) {
        super(adMobAdWrapper.getView(), admobAdListenerAdapter, log);
        this.adMobAdWrapper = adMobAdWrapper;
        this.admobAdListenerAdapter = admobAdListenerAdapter;
        // The anonymous helper captures adSize for mediated adapters and turns each mediated
        // provider status change into a listener-adapter status plus a heartbeat update on this
        // unit.
        this.admobMediationHelper = new AdmobMediationHelper<BannerAdHelperType>(adExecutionCtx, bidCoordinator) {
            @Override
            public AdSize getMediatedAdSize() {
                return adSize;
            }

            @Override
            public void setCurrentStatus(Class<? extends AdUnitConfiguration> mediatedAdType, String label, AdStatus status) {
                AdMobAdUnit.getAdListenerAdapter(AdMobAdUnit.this).setMediatedProviderStatus(mediatedAdType, label, status);
                AdMobAdUnit.this.updateHeartbeat();
            }
        };
    }

    @Override
    public void abortAdRequest() {
    }

    @Override
    public void destroyAdView() {
        AdMobAdWrapper adMobAdWrapper = this.adMobAdWrapper;
        // The view's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) adMobAdWrapper.getView().getContext();
        // Release everything registered for this activity before destroying the view.
        WeakHashMap weakHashMap = ActivityAdRegistry.instances;
        ActivityAdRegistry registry = (ActivityAdRegistry) weakHashMap.get(activity);
        if (registry != null) {
            ArrayList<ActivityBoundAd> arrayList = registry.items;
            Iterator<ActivityBoundAd> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().release();
            }
            arrayList.clear();
            // After the registry entry is removed, a later destroy for the same activity finds no
            // registry and only destroys the view.
            weakHashMap.remove(activity);
        }
        adMobAdWrapper.destroy();
    }

    @Override
    public Class<? extends AdUnitConfiguration> getConfigurationClassType() {
        return AdMobBannerAdUnitConfiguration.class;
    }

    @Override
    public Class<? extends AdUnitConfiguration> getMediatedAdType() {
        return findMediatedAdType();
    }

    @Override
    public void internalRequestAd() {
        if (DeviceBlacklist.isBlacklisted()) {
            this.admobAdListenerAdapter.simulateAdFailure("Failed because the device is blacklisted");
        } else {
            // getAdRequest also starts a fresh list of tracked mediated requests, so helpers
            // created for this load register into that list and not into the previous load's list.
            this.adMobAdWrapper.loadAd(this.admobMediationHelper.getAdRequest());
        }
    }

    @Override
    public void pause() {
        // The base state is paused first, then the view, then the helper flag that mediated
        // helpers read through isPaused.
        super.pause();
        this.adMobAdWrapper.pause();
        this.admobMediationHelper.pause();
    }

    @Override
    public void resume() {
        super.resume();
        this.adMobAdWrapper.resume();
        this.admobMediationHelper.resume();
    }
}
