/*
 * Decides whether an intent's target activity is allowed, with kind choosing the rule. Kind 0
 * needs an exact match on the ads activity, kinds 1 to 3 need one of three package prefixes, and
 * any other kind needs the application's own package. An intent with no explicit component is
 * rejected in every case.
 */
package com.zenrolio.foundation.advertising.admob;

import android.content.ComponentName;
import android.content.Intent;

import app.core.App;
import app.core.IntentWhitelistFilter;

public final class IntentFilterPredicate implements IntentWhitelistFilter {
  public final int kind;

  public IntentFilterPredicate(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean accepts(Intent intent) {
    switch (this.kind) {
      case 0:
           // The ad SDKs' own full-screen activities.
           return intent.getComponent() != null && intent.getComponent().getClassName().equals("com.google.android.gms.ads.AdActivity");
      case 1:
           return intent.getComponent() != null && intent.getComponent().getClassName().startsWith("com.fyber.inneractive.sdk");
      case 2:
           return intent.getComponent() != null && intent.getComponent().getClassName().startsWith("com.inmobi");
      case 3:
           ComponentName component = intent.getComponent();
           if (component != null) {
            if (component.getClassName().startsWith("com.zenrolio.foundation.android")) {
              return true;
            }
           }
           return false;
      default:
           // Accept activities from the application's own package
           String canonicalName = App.getInstance().getClass().getCanonicalName();
           ComponentName component2 = intent.getComponent();
           boolean z = false;
           if (!(canonicalName == null || component2 == null)) {
               // The package is the canonical name cut at its last '.', so a.b.App gives a.b. The
               // match is a plain prefix test, and a null canonical name rejects the intent.
               z = component2.getClassName().startsWith(canonicalName.substring(0, canonicalName.lastIndexOf(46)));
           }
           return z;
    }
  }
}
