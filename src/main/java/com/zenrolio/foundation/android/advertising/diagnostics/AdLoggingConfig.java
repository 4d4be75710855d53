/*
 * Defines three shared logging presets: DEBUG, DEFAULT and PANIC. Each preset holds a map from a
 * string key to a list of filters, plus an enabled flag, a local file logger flag and a remote
 * throttle. The static block fills the maps once when the class loads. All fields are public and
 * mutable, so a change to a preset is seen by every user of that constant.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoggingConfig {
    public static class AdLogFilter {
        public AdLogFilter(String messageType, boolean regex) {
        }

        public AdLogFilter(String messageType, boolean regex, String message) {
            this(messageType, regex);
        }
    }

    public static final AdLoggingConfig DEBUG = new AdLoggingConfig();

    public static final AdLoggingConfig DEFAULT = new AdLoggingConfig();

    public static final AdLoggingConfig PANIC = new AdLoggingConfig();

    /**
     * The static block sets neither this flag nor enabled or remoteThrottleSeconds, so all three
     * presets keep these defaults: false here, true, and 0.
     */
    public boolean localFileLoggerEnabled = false;

    static {
        // Static initializers run in textual order after the three constants are built, and field
        // initializers run in the constructor, so filters is already a HashMap when this block
        // writes to it.
        DEBUG.filters.put("local", new ArrayList<>());

        DEFAULT.filters.put("local",
                Arrays.asList(
                        new AdLogFilter("Status", true),
                        new AdLogFilter("Url", false, "AdMobBanner")
                             ));
        // Arrays.asList returns a fixed-size list, so adding to this entry or to PANIC's "remote"
        // entry throws UnsupportedOperationException, unlike the ArrayList entries.
        DEFAULT.filters.put("panic", Arrays.asList(
                        new AdLogFilter(null, false)));

        PANIC.filters.put("remote", Arrays.asList(
                new AdLogFilter("WebViewSetUrl", false)));

        DEFAULT.filters.put("local", new ArrayList<>());
    }

    /**
     * Private, so the three presets are the only instances.
     */
    private AdLoggingConfig() {
        super();
    }

    public boolean enabled = true;

    public Map<String, List<AdLogFilter>> filters = new HashMap<String, List<AdLogFilter>>();
    public int remoteThrottleSeconds = 0;
}
