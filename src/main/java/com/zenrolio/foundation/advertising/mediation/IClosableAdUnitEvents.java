package com.zenrolio.foundation.advertising.mediation;

import events.Event;

/**
 * Gives access to the event raised when an ad is closed.
 */
public interface IClosableAdUnitEvents
{
    /**
     * Occurs after an ad was closed.
     */
    Event getClosed();
}
