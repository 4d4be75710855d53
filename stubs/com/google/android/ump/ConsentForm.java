// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here serves.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.PreferenceManager;

/**
 * A plain agree / disagree dialog. The answer is written to IABTCF_PurposeConsents (one '1' or '0'
 * per TCF purpose) in the default preferences, and the consent counts as obtained.
 */
public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Can we use your data to personalise ads?")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> answer(activity, "11111111111", listener))
                .setNegativeButton("Disagree", (dialog, which) -> answer(activity, "00000000000", listener))
                .show();
    }

    private void answer(Activity activity, String purposeConsents, OnConsentFormDismissedListener listener) {
        // Only this TCF key is written, unlike the real form, which writes the full IABTCF set.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("IABTCF_PurposeConsents", purposeConsents).commit();
        information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        listener.onConsentFormDismissed(null);
    }
}
