/*
 * Decorator that passes IAdUnit calls through to a wrapped unit, except showAd, which does
 * nothing. Subclasses override single methods to change one behaviour while the rest still reach
 * the inner unit, as DisplayOverrideAdUnitFactory does for hideAd.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

public class AdUnitWrapper implements IAdUnit {

    /**
     * Final and assigned once in the constructor with no null check, so a null inner unit only
     * shows up as a NullPointerException on the first forwarded call.
     */
    private final IAdUnit innerAdUnit;

    public AdUnitWrapper(IAdUnit innerAdUnit) {
        this.innerAdUnit = innerAdUnit;
    }

    @Override
    public void abortAdRequest() {
        this.innerAdUnit.abortAdRequest();
    }

    @Override
    public void addListener(IBannerAdUnitListener listener) {
        this.innerAdUnit.addListener(listener);
    }

    @Override
    public void destroy() {
        this.innerAdUnit.destroy();
    }

    @Override
    public int getDisplayTimeSeconds() {
        return this.innerAdUnit.getDisplayTimeSeconds();
    }

    /**
     * Returns the wrapped instance itself, which lets callers reach the provider's own object
     * rather than this decorator.
     */
    public IAdUnit getInnerAdUnit() {
        return this.innerAdUnit;
    }

    @Override
    public Class<? extends AdUnitConfiguration> getMediatedAdType() {
        return this.innerAdUnit.getMediatedAdType();
    }

    @Override
    public int getTimeSinceLastHeartbeatMilliseconds() {
        return this.innerAdUnit.getTimeSinceLastHeartbeatMilliseconds();
    }

    @Override
    public Object getView() {
        return this.innerAdUnit.getView();
    }

    @Override
    public void hideAd(boolean animate) {
        this.innerAdUnit.hideAd(animate);
    }

    @Override
    public boolean isVisible() {
        return this.innerAdUnit.isVisible();
    }

    @Override
    public void pause() {
        this.innerAdUnit.pause();
    }

    @Override
    public void requestAd() {
        this.innerAdUnit.requestAd();
    }

    @Override
    public void resume() {
        this.innerAdUnit.resume();
    }

    @Override
    public void showAd() {
    }

    @Override
    public boolean showDuringStartup() {
        return this.innerAdUnit.showDuringStartup();
    }

    @Override
    public void simulateAdFailure(String adError) {
        this.innerAdUnit.simulateAdFailure(adError);
    }
}
