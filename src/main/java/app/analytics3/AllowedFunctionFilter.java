/*
 * Accepts an event only when its name is in the collection returned by the analytics companion's
 * getEventNames(); any other event is filtered out.
 */
package app.analytics3;

import events.AnalyticsEvent;
import events.EventFilter;

public final class AllowedFunctionFilter implements EventFilter {
    @Override
    public final boolean accepts(AnalyticsEvent analyticsEvent) {
        if (!AppsFlyerAnalytics.Companion.getEventNames().contains(analyticsEvent.getName())) {
            return false;
        }
        return true;
    }
}
