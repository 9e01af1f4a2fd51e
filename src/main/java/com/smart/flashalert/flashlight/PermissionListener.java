/*
 * Callbacks for permission outcomes, each keyed by its request code.
 */
package com.smart.flashalert.flashlight;

public interface PermissionListener {
    void onRequest(int REQUEST_CODE);
    void onPermissionDenied(int REQUEST_CODE, String message);
}
