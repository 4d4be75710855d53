package app.analytics3;

import app.events.AnalyticsEvent;
import app.events.EventFilter;

/**
 * Passes only events whose name is in AllowedEvents.eventNames; every other event is rejected.
 */
public final class AllowedFunctionFilter implements EventFilter {
    @Override
    public final boolean accepts(AnalyticsEvent analyticsEvent) {
        if (!AllowedEvents.eventNames.contains(analyticsEvent.name)) {
            return false;
        }
        return true;
    }
}
