/*
 * Links one AdMob ad unit to the mediated ad helpers created for its requests. At construction it
 * takes a new mediation key, registers a helper factory under it in AdMobAdMediator, and later
 * adds that key as a keyword to the AdRequest it builds. Helpers share the owner's execution
 * context, bid coordinator and paused flag, and they forward status updates to setCurrentStatus.
 */
package com.zenrolio.foundation.advertising.admob;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelper;
import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelperFactory;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.mediation.IAdProviderStatusListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

import cache.MediatedAdRequest;

import request.AdRequestBase;

public abstract class AdmobMediationHelper<TBidCoordinator> {
    /**
     * This field holds the factory strongly because the mediator keeps only a weak reference, so
     * the factory stays resolvable while this helper is reachable.
     */
    private final IMediatedAdHelperFactory mediatedAdHelperFactory;
    private final String mediationKey;
    private final IAdExecutionContext adExecutionContext;
    private final TBidCoordinator bidCoordinator;
    /**
     * It is null until the first getAdRequest call, and each later call replaces it.
     */
    private LinkedList<WeakReference<MediatedAdRequest>> weakAdRequestList;
    private boolean paused;
    private AdRequest cachedAdRequest;

    public static IAdExecutionContext getAdExecutionContext(AdmobMediationHelper admobMediationHelper) {
        return admobMediationHelper.adExecutionContext;
    }

    public static Object getBidCoordinator2(AdmobMediationHelper admobMediationHelper) {
        return admobMediationHelper.bidCoordinator;
    }

    public static boolean isPaused2(AdmobMediationHelper admobMediationHelper) {
        return admobMediationHelper.paused;
    }

    public abstract AdSize getMediatedAdSize();

    public abstract void setCurrentStatus(Class<? extends AdUnitConfiguration> mediatedAdType, String str, AdStatus status);

    public AdmobMediationHelper(IAdExecutionContext executionContext, TBidCoordinator iBidCoordinator) {
        this.adExecutionContext = executionContext;
        this.bidCoordinator = iBidCoordinator;
        String createMediationKey = AdMobAdMediator.createMediationKey();
        this.mediationKey = createMediationKey;
        this.mediatedAdHelperFactory = (mediatedAdType, label) -> createMediatedAdHelper(mediatedAdType, label);
        AdMobAdMediator.registerMediatedAdHelperFactory(createMediationKey, mediatedAdHelperFactory);
    }

    private IMediatedAdHelper<TBidCoordinator> createMediatedAdHelper(Class<? extends AdUnitConfiguration> mediatedAdType, String str) {
        // A helper captures the list that is current at this moment, so getAdRequest must run
        // before the factory is used; a helper made earlier gets null and fails in
        // findCompletedRequest or registerAdRequest.
        return new MediatedAdHelperListener(mediatedAdType, str, this.weakAdRequestList);
    }

    public AdRequest getAdRequest() {
        // The request is built only once, because its only content, the mediation keyword, never
        // changes for this helper.
        if (this.cachedAdRequest == null) {
            AdRequest.Builder createAdRequestBuilder = AdMobAdWrapper.createAdRequestBuilder();
            createAdRequestBuilder.addKeyword(this.mediationKey);
            this.cachedAdRequest = createAdRequestBuilder.build();
        }
        // A new list per request means helpers created for this load no longer see requests
        // registered during earlier loads, while older helpers keep their old list.
        this.weakAdRequestList = new LinkedList<>();
        return this.cachedAdRequest;
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    public class MediatedAdHelperListener implements IMediatedAdHelper<TBidCoordinator>, IAdProviderStatusListener {
        private final Class<? extends AdUnitConfiguration> mediatedAdType;
        private final String label;
        private final LinkedList<WeakReference<MediatedAdRequest>> weakAdRequestList;

        public MediatedAdHelperListener(Class<? extends AdUnitConfiguration> mediatedAdType, String label, LinkedList<WeakReference<MediatedAdRequest>> linkedList) {
            this.mediatedAdType = mediatedAdType;
            this.label = label;
            this.weakAdRequestList = linkedList;
        }

        @Override
        public MediatedAdRequest findCompletedRequest() {
            Iterator<WeakReference<MediatedAdRequest>> it = this.weakAdRequestList.iterator();
            while (it.hasNext()) {
                MediatedAdRequest adRequest = it.next().get();
                if (adRequest == null) {
                    it.remove();
                } else if (((AdRequestBase) adRequest).completed) {
                    return adRequest;
                }
            }
            return null;
        }

        @Override
        public IAdProviderStatusListener getAdProviderStatusListener() {
            return this;
        }

        @Override
        public TBidCoordinator getBidCoordinator() {
            // The stored object is the coordinator given to the constructor, so this unchecked
            // cast matches TBidCoordinator.
            return (TBidCoordinator) AdmobMediationHelper.getBidCoordinator2(AdmobMediationHelper.this);
        }

        @Override
        public IAdExecutionContext getExecutionContext() {
            return AdmobMediationHelper.getAdExecutionContext(AdmobMediationHelper.this);
        }

        @Override
        public AdSize getMediatedAdSize() {
            return AdmobMediationHelper.this.getMediatedAdSize();
        }

        @Override
        public boolean isPaused() {
            return AdmobMediationHelper.isPaused2(AdmobMediationHelper.this);
        }

        @Override
        public void onStatusUpdate(AdStatus adStatus) {
            // The helper adds its own ad type and label, so the owner can tell which mediated
            // provider changed status.
            AdmobMediationHelper.this.setCurrentStatus(this.mediatedAdType, this.label, adStatus);
        }

        @Override
        public void registerAdRequest(MediatedAdRequest iAdRequest) {
            // Only a weak reference is kept, so a request that nothing else references drops out
            // of findCompletedRequest.
            this.weakAdRequestList.add(new WeakReference<>(iAdRequest));
        }
    }
}
