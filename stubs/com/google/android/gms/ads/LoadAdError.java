/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service that cannot
 * be reached. Initialisation completes, every ad load reports a network failure to its listener on
 * the main thread, and nothing is shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Posts the failure of a load, as the service answers later on the main thread. */
    public static void reportNoNetwork(Consumer<LoadAdError> listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.accept(new LoadAdError(ERROR_CODE_NETWORK_ERROR, "No ad service can be reached")));
    }
}
