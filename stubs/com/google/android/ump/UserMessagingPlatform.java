/*
 * Stand-in for the User Messaging Platform (ad consent), which no registry here serves: its
 * consent service cannot be reached, so consent is never obtained, canRequestAds() is false, and
 * each consent request ends with a FormError on the main thread.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final int INTERNET_ERROR = 2;

    private UserMessagingPlatform() {
    }

    private static void fail(java.util.function.Consumer<FormError> listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.accept(new FormError(INTERNET_ERROR, "No consent service can be reached")));
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                // Always fails and never calls onSuccess, unlike the library, which fetches
                // consent state from its service.
                fail(onFailure::onConsentInfoUpdateFailure);
            }

            @Override
            public boolean canRequestAds() {
                // Fixed false here, unlike the library, which answers from stored consent.
                return false;
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        fail(listener::onConsentFormDismissed);
    }
}
