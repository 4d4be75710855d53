package com.zenrolio.foundation.advertising.mediation;

import events.Event;

import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;

/**
 * The interface for a basic ad mediator. Implementations of this class will function as a single
 * ad unit to the hosting application but will actually be orchestrating several ad units.
 */
public interface IAdUnitMediator {
    /**
     * Add an ad unit to this instance's list of units to query on the next ad cycle.
     */
    void add(IAdUnitLogic adLogic);

    /**
     * Destroy any resources used by the ad units of this instance.
     */
    void destroyAds();

    /**
     * Get an event for notification when an ad is displayed.
     */
    Event getAdDisplayed();

    /**
     * Get an event for notification when an ad is ready to be displayed.
     */
    Event getAdReady();

    /**
     * Show or hide the ad with an optional resize of the caller's native ad control.
     */
    void hideAds(boolean isLargerLayout);

    /**
     * Notifies the instance that the hosting page's resources should be quiesced.
     */
    void pauseAds();

    /**
     * Search all ad units to prepare the next ad to show.
     */
    void prepareNextAd();

    /**
     * Notifies the instance that the hosting page's resources are ready.
     */
    void resumeAds();

    /**
     * Show any prepared ad.
     */
    void showPreparedAd();
}
