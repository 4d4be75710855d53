// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here serves.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** The form loads on the main looper, as the SDK answers; it fails while no status is known. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        ConsentInformation information = getConsentInformation(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (information.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                failure.onConsentFormLoadFailure(new FormError(1, "Consent information is not known."));
            } else {
                success.onConsentFormLoadSuccess(new ConsentForm(information));
            }
        });
    }

    /** The privacy options form is the same agree / disagree form. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new ConsentForm(getConsentInformation(activity)).show(activity, listener);
    }
}
