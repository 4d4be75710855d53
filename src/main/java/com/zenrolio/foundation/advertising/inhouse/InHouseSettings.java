/*
 * Persists in-house banner state under the "in-house" prefix: whether the cross-promo and
 * subscription banners were shown, a promoted flag per LanviTecBannerApp, and a rotating priority
 * group. Every read falls back to false or 0 for a key never written. updatePriorityGroup advances
 * the stored group, and getInHouseBannerPriorityGroup maps that group to a priority.
 */
package com.zenrolio.foundation.advertising.inhouse;

import androidx.annotation.NonNull;

import prefs.LaunchCountStore;
import prefs.PreferenceStore;
import storage.PreferenceStorageImpl;

public class InHouseSettings {

    public static final String SETTINGS_PREFIX = "in-house";
    public static final String SETTING_INHOUSE_PRIORITY_GROUP = "inhouse_priority_group";
    public static final String SETTING_CROSS_PROMO_BANNER_WAS_SHOWN = "cross_promo_banner_was_shown";
    public static final String SETTINGS_SUBSCRIBE_BANNER_WAS_SHOWN = "subscribe_banner_was_shown";
    public static final String SETTING_APP_WAS_PROMOTED_PREFIX = "app_promoted_";
    private final LaunchCountStore settings;

    public InHouseSettings(@NonNull LaunchCountStore storage) {
        // Wraps the given store so every key below is namespaced by SETTINGS_PREFIX; the
        // no-argument constructor does the same over a new PreferenceStore.
        this.settings = new PreferenceStorageImpl(storage, SETTINGS_PREFIX);
    }

    public InHouseSettings() {
        this(new PreferenceStore());
    }

    public boolean getLanviTecBannerWasShown() {
        return settings.getBoolean(SETTING_CROSS_PROMO_BANNER_WAS_SHOWN, false);
    }

    public void setLanviTecBannerWasShown(boolean value) {
        settings.putBoolean(SETTING_CROSS_PROMO_BANNER_WAS_SHOWN, value);
    }

    public boolean getSubscribeBannerWasShown() {
        return settings.getBoolean(SETTINGS_SUBSCRIBE_BANNER_WAS_SHOWN, false);
    }

    public void setSubscribeBannerWasShown(boolean value) {
        settings.putBoolean(SETTINGS_SUBSCRIBE_BANNER_WAS_SHOWN, value);
    }

    /**
     * Only keys for apps still listed in LanviTecBannerApp are removed; flags stored for apps
     * dropped from the enum stay behind.
     */
    public void clearAllAppWasPromoted() {
        for (LanviTecBannerApp app : LanviTecBannerApp.values()) {
            // Writes false rather than deleting the key, which getAppWasPromoted reads the same as
            // a key never written.
            settings.putBoolean(SETTING_APP_WAS_PROMOTED_PREFIX + app.zenrolioApp.id, false);
        }
    }

    public boolean getAppWasPromoted(@NonNull LanviTecBannerApp app) {
        return settings.getBoolean(SETTING_APP_WAS_PROMOTED_PREFIX + app.zenrolioApp.id, false);
    }

    public void setAppWasPromoted(@NonNull LanviTecBannerApp app) {
        settings.putBoolean(SETTING_APP_WAS_PROMOTED_PREFIX + app.zenrolioApp.id, true);
    }

    @NonNull
    public InHouseAppPriority getInHouseBannerPriorityGroup() {
        int group = settings.getInt(0, SETTING_INHOUSE_PRIORITY_GROUP);
        // Groups 0 and 2 map to High, 1 to Medium and 3 to Low; any other stored value falls to
        // High through default.
        switch (group) {
            default:
            case 0:
            case 2:
                return InHouseAppPriority.High;

            case 1:
                return InHouseAppPriority.Medium;
            case 3:
                return InHouseAppPriority.Low;
        }
    }

    public void updatePriorityGroup() {
        int currentPriorityGroup = settings.getInt(0, SETTING_INHOUSE_PRIORITY_GROUP);
        // Cycles 0→1→2→3→0, so repeated calls yield High, Medium, High, Low, then High again; High
        // comes up twice per cycle.
        int nextPriorityGroup = (currentPriorityGroup + 1) % 4;
        settings.putInt(nextPriorityGroup, SETTING_INHOUSE_PRIORITY_GROUP);
    }
}
