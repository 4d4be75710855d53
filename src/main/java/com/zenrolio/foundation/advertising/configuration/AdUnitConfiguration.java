/*
 * Base for per-provider ad unit settings, taken from AdUnitOptions: the ad unit id, show rate,
 * soft timeout, optional fixed size and settings name. Static maps link each configuration
 * subclass to its factory class, which registerProvider fills in. They also cache the provider
 * name and required display time read from the subclass's AdUnitProvider annotation. A subclass
 * must be registered before any instance is built, because the constructor looks up the factory
 * and throws if none is found. Static helpers compare an ad size with an available space.
 */
package com.zenrolio.foundation.advertising.configuration;

import helpers.DataClassHelper;

import com.zenrolio.foundation.advertising.provider.IAdUnitFactory;

import java.util.HashMap;
import java.util.Map;

import geometry.AdContext;

public abstract class AdUnitConfiguration {
    public static final int DEFAULT_SOFT_TIMEOUT_SECONDS = 15;

    public static final AdContext ADSIZE_320x50;

    public static final AdContext ADSIZE_468x60;

    public static final AdContext ADSIZE_480x60;

    public static final AdContext ADSIZE_600x90;

    public static final AdContext ADSIZE_728x90;
    private final String adUnitId;

    /**
     * Keyed by the exact runtime class, so a subclass does not inherit its parent's registration.
     */
    private static final HashMap<Class<? extends AdUnitConfiguration>, Class<? extends IAdUnitFactory>> providerFactoryMap = new HashMap<>();

    private static final Map<Class<? extends AdUnitConfiguration>, String> providerNameMap = new HashMap();

    private static final Map<Class<? extends AdUnitConfiguration>, Integer> providerRequiredDisplayTimeMap = new HashMap();
    private final float showRate;
    private final int softTimeoutSeconds;

    private final AdContext fixedSizeDp;
    private final String settingsName;

    static {
        ADSIZE_320x50 = new AdContext(320.0f, 50.0f);
        ADSIZE_468x60 = new AdContext(468.0f, 60.0f);
        ADSIZE_480x60 = new AdContext(480.0f, 60.0f);
        ADSIZE_600x90 = new AdContext(600.0f, 90.0f);
        ADSIZE_728x90 = new AdContext(728.0f, 90.0f);
    }

    public AdUnitConfiguration(String str, AdUnitOptions adUnitOptions) {
        this.adUnitId = str;
        this.showRate = adUnitOptions.getShowRate();
        this.softTimeoutSeconds = adUnitOptions.getSoftTimeoutSeconds();
        this.fixedSizeDp = adUnitOptions.getFixedSizeDp();
        this.settingsName = adUnitOptions.getName();
        // Called only for its check: it throws RuntimeException when no factory is registered, so
        // an unregistered configuration cannot be created.
        getFactoryClass();
    }

    public static boolean fitsInSpace(AdContext adContext, AdContext adContext2) {
        // The first argument is the ad and the second is the space. A dimension that equals the
        // space's dimension still fits.
        return adContext.height <= adContext2.height && adContext.width <= adContext2.width;
    }

    public static String getProviderName(Class<? extends AdUnitConfiguration> cls) {
        // A null class returns null without touching the cache.
        if (cls == null) {
            return null;
        }
        Map<Class<? extends AdUnitConfiguration>, String> map = providerNameMap;
        String str = map.get(cls);
        if (str == null) {
            // The name is read from the class's AdUnitProvider annotation on first use and cached
            // afterwards.
            str = ((AdUnitProvider) cls.getAnnotation(AdUnitProvider.class)).name();
            map.put(cls, str);
        }
        return str;
    }

    public static int getProviderRequiredDisplayTimeSeconds(Class<? extends AdUnitConfiguration> cls) {
        Map<Class<? extends AdUnitConfiguration>, Integer> map = providerRequiredDisplayTimeMap;
        Integer num = map.get(cls);
        if (num == null) {
            // Read once from the annotation and then served from the cache.
            num = Integer.valueOf(((AdUnitProvider) cls.getAnnotation(AdUnitProvider.class)).requiredDisplayTime());
            map.put(cls, num);
        }
        return num.intValue();
    }

    // Good fit: fits in the space and either matches its width or covers more than half of its area
    public static boolean isGoodFit(AdContext adContext, AdContext adContext2) {
        if (fitsInSpace(adContext, adContext2)) {
            float adWidth = adContext.width;
            float spaceWidth = adContext2.width;
            // Example: 468x60 in a 480x60 space has 28080 > 14400, so it is a good fit. 320x50 in
            // a 728x90 space has 16000, not above 32760, and the widths differ, so it is not.
            if (adWidth == spaceWidth || adWidth * adContext.height > (spaceWidth * adContext2.height) * 0.5) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRegistered(Class<? extends AdUnitConfiguration> cls) {
        return providerFactoryMap.containsKey(cls);
    }

    public static <TConfiguration extends AdUnitConfiguration> void registerProvider(Class<TConfiguration> cls, Class<? extends IAdUnitFactory<TConfiguration>> cls2) {
        providerFactoryMap.put(cls, cls2);
    }

    public abstract AdContext getActualAdSize();

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public Class<? extends IAdUnitFactory> getFactoryClass() {
        // Looked up by getClass(), so the registration has to be for the concrete subclass.
        Class<? extends IAdUnitFactory> cls = providerFactoryMap.get(getClass());
        if (cls != null) {
            return cls;
        }
        throw new RuntimeException(DataClassHelper.concat("Factory for ad configuration '", getProviderName(), "' was not registered"));
    }

    public AdContext getFixedSizeDp() {
        return this.fixedSizeDp;
    }

    public abstract String getId();

    public String getProviderName() {
        return getProviderName(getClass());
    }

    public String getSettingsName() {
        String name = this.settingsName;
        // Falls back to the annotation's provider name when the options had no name, as with
        // AdUnitOptions.Default.
        return name != null ? name : getProviderName();
    }

    public float getShowRate() {
        return this.showRate;
    }

    public final int getSoftTimeoutSeconds() {
        return this.softTimeoutSeconds;
    }

    public AdUnitConfiguration optimizedForSpace(AdContext adContext) {
        // By default the same instance is returned, whatever the space. Subclasses may override
        // this.
        return this;
    }

    public AdUnitOptions reconfigureWithOptions(float showRate, int softTimeoutSeconds) {
        // Keeps the settings name and fixed size and replaces only the show rate and soft timeout.
        return new AdUnitOptions(getSettingsName(), showRate, softTimeoutSeconds, getFixedSizeDp());
    }

    public abstract AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeoutSeconds);

    public AdUnitOptions reconfigureWithSize(AdContext adContext) {
        // Keeps the name, show rate and timeout and replaces only the fixed size.
        return new AdUnitOptions(getSettingsName(), getShowRate(), getSoftTimeoutSeconds(), adContext);
    }
}
