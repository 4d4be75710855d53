// Stand-in for the Fyber Marketplace SDK (com.fyber:marketplace-sdk), which no registry here serves:
// it only keeps the GDPR consent the app hands it.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private static Boolean gdprConsent;
    private static String gdprConsentString;

    private InneractiveAdManager() {
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setGdprConsentString(String consentString) {
        gdprConsentString = consentString;
    }

    public static void clearGdprConsentData() {
        gdprConsent = null;
        gdprConsentString = null;
    }
}
