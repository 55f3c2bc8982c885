// Stand-in for Google's User Messaging Platform consent service. What the service reports (form
// available, consent status) is set by a test; a shown form counts in formsShown and leaves
// consent obtained.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    public static boolean formAvailable;
    public static int consentStatus = ConsentInformation.ConsentStatus.UNKNOWN;
    public static int formsShown;

    private static final ConsentInformation consentInformation = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // Unlike the real service, which asks Google's servers and can fail, this always posts
            // success to the main thread and ignores params.
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public boolean isConsentFormAvailable() {
            return formAvailable;
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }
    };

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // No form is displayed here, unlike the real SDK.
        if (consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            formsShown++;
            consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
        }
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (consentStatus == ConsentInformation.ConsentStatus.UNKNOWN || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
            return;
        }
        formsShown++;
        listener.onConsentFormDismissed(null);
    }
}
