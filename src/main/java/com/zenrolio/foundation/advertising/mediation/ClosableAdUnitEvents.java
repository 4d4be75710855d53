/*
 * Holds one closed event, created per instance and returned by every getClosed call.
 */
package com.zenrolio.foundation.advertising.mediation;

import events.Event;

public class ClosableAdUnitEvents implements IClosableAdUnitEvents
{
    private final Event closedEvent;

    public ClosableAdUnitEvents()
    {
        closedEvent = new Event();
    }

    @Override
    public Event getClosed()
    {
        return closedEvent;
    }
}
