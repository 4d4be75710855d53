/*
 * Keeps a process-wide registry that maps generated mediation keys to weakly held helper
 * factories. AdmobMediationHelper takes a key from createMediationKey and registers its factory
 * under it, and getMediatedAdHelper later walks a set of keys to find that factory and ask it for
 * a helper.
 */
package com.zenrolio.foundation.advertising.admob;

import strings.StringConcat;

import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelper;
import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelperFactory;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.google.android.gms.ads.AdSize;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AdMobAdMediator {
    /**
     * The values are weak references, so an entry stops resolving once nothing else holds its
     * factory strongly; registerMediatedAdHelperFactory removes such entries.
     */
    private static HashMap<String, WeakReference<IMediatedAdHelperFactory>> mediationAdHelperFactoryMap = new HashMap<>();
    private static int mediationKeyIndex = 0;

    public static String createMediationKey() {
        // Each call uses the current counter value and then increments it, so successive keys get
        // indices 0, 1, 2 and so on, each joined with "_m".
        return StringConcat.concat(mediationKeyIndex++, "_m");
    }

    public static IMediatedAdHelper getMediatedAdHelper(Iterable<String> mediationKeys, Class<? extends AdUnitConfiguration> mediatedAdType, String label) {
        IMediatedAdHelperFactory mediatedAdHelperFactory = getMediatedAdHelperFactory(mediationKeys);
        if (mediatedAdHelperFactory != null) {
            return mediatedAdHelperFactory.create(mediatedAdType, label);
        }
        return null;
    }

    public static IMediatedAdHelperFactory getMediatedAdHelperFactory(Iterable<String> mediationKeys) {
        if (mediationKeys == null) {
            return null;
        }
        // Keys are tried in iteration order and the first key present in the map decides the
        // result: if that factory was already collected, null is returned without trying later
        // keys.
        for (String key : mediationKeys) {
            WeakReference<IMediatedAdHelperFactory> weakReference = mediationAdHelperFactoryMap.get(key);
            if (weakReference != null) {
                return weakReference.get();
            }
        }
        return null;
    }

    public static boolean isSmartBannerSize(AdSize size) {
        return size.isAutoHeight() && size.isFullWidth();
    }

    public static void registerMediatedAdHelperFactory(String mediationKey, IMediatedAdHelperFactory mediatedAdHelperFactory) {
        // Drop entries whose factories have already been garbage-collected.
        Iterator<Map.Entry<String, WeakReference<IMediatedAdHelperFactory>>> iterator = mediationAdHelperFactoryMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().get() == null) {
                iterator.remove();
            }
        }
        // Registering a key that is already present replaces its earlier factory.
        mediationAdHelperFactoryMap.put(mediationKey, new WeakReference<>(mediatedAdHelperFactory));
    }
}
