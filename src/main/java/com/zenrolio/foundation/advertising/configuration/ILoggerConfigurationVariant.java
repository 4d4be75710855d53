/*
 * Supplies a configuration variant's list of analytics Event loggers, built by createLoggers.
 */
package com.zenrolio.foundation.advertising.configuration;

import analytics.Event;

import java.util.List;

public interface ILoggerConfigurationVariant {
    List<Event> createLoggers();
}
