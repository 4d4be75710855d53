/*
 * Static factories for the analytics events that in-house banners log when displayed and clicked;
 * each call returns a new RedistEvent with a fixed name.
 */
package com.zenrolio.foundation.advertising.inhouse;

import androidx.annotation.NonNull;

import events.AnalyticsEvent;
import events.EventParameter;
import events.RedistEvent;

public class InHouseEvents {

    public static AnalyticsEvent createRemoveAdsBannerDisplayEvent() {
        return new RedistEvent("RemoveAdsBannerDisplay");
    }

    public static AnalyticsEvent createRemoveAdsBannerClickEvent() {
        return new RedistEvent("RemoveAdsBannerClick");
    }

    public static AnalyticsEvent createSubscribeBannerDisplayEvent() {
        return new RedistEvent("SubscriptionBannerDisplay");
    }

    public static AnalyticsEvent createSubscribeBannerClickEvent() {
        return new RedistEvent("SubscriptionBannerClick");
    }

    /**
     * The promo events carry the promoted app as a single "app" parameter, so display and click
     * can be counted per app.
     */
    public static AnalyticsEvent createPromoBannerDisplayEvent(@NonNull String app) {
        return new RedistEvent("LanviTecBannerDisplay", new EventParameter("app", app));
    }

    public static AnalyticsEvent createPromoBannerClickEvent(@NonNull String app) {
        return new RedistEvent("LanviTecBannerClick", new EventParameter("app", app));
    }
}
