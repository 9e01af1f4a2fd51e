/*
 * Stand-in for the User Messaging Platform (ad consent), which no registry here serves: its
 * consent service cannot be reached, so consent is never obtained, canRequestAds() is false, and
 * each consent request ends with a FormError on the main thread.
 */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * Ignored here, unlike the library, which registers the test device.
         */
        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }
    }
}
