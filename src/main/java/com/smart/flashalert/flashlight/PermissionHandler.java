/*
 * Asks for the camera permission only when it is not yet granted, using request code 100; the
 * user's answer comes back through the activity's onRequestPermissionsResult.
 */
package com.smart.flashalert.flashlight;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHandler {
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    public static void requestCameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }
    }
}
