// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
package com.google.ads.mediation.admob;

/** Named only as the key of the AdMob network's request extras. */
public final class AdMobAdapter {
}
