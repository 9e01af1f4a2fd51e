/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service that cannot
 * be reached. Initialisation completes, every ad load reports a network failure to its listener on
 * the main thread, and nothing is shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
