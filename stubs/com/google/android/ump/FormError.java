/*
 * Stand-in for the User Messaging Platform (ad consent), which no registry here serves: its
 * consent service cannot be reached, so consent is never obtained, canRequestAds() is false, and
 * each consent request ends with a FormError on the main thread.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
