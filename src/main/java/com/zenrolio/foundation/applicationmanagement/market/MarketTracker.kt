package com.zenrolio.foundation.applicationmanagement.market

import events.EventLogger
import storage.PreferenceStorageImpl

/**
 * Tracks the subscription cycle in its own preferences and reports to the logger.
 */
class MarketTracker(val storage: PreferenceStorageImpl, val logger: EventLogger?)
