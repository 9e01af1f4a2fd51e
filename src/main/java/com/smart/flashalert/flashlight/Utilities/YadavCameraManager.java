/*
 * Lazily created singleton that forwards flash commands to one CameraFlashUtility backend, chosen
 * by Android version in init or supplied through setCameraUtil. One of those must run first,
 * because isFlashOn, toggleFlash, turnOnFlash and turnOffFlash use the backend without a null
 * check; release alone tolerates a missing backend.
 */
package com.smart.flashalert.flashlight.Utilities;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;

import java.lang.ref.WeakReference;

public class YadavCameraManager {
    private static YadavCameraManager mInstance;
    private CameraFlashUtility mCameraUtil;
    private WeakReference<Context> mContextRef;

    private YadavCameraManager() {
    }

    public static YadavCameraManager getInstance() {
        if (mInstance == null) {
            mInstance = new YadavCameraManager();
        }
        return mInstance;
    }

    public void init(Context context) throws CameraAccessException {
        // API 23 (Marshmallow) and newer get CameraUtilMarshMallow; older versions get
        // CameraUtilLollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mCameraUtil = new CameraUtilMarshMallow(context);
        else
            mCameraUtil = new CameraUtilLollipop(context);

    }

    public boolean isFlashOn() {
        return mCameraUtil.isFlashOn();
    }

    public void release() {
        if (mCameraUtil != null) {
            mCameraUtil.release();
        }
    }

    public void setCameraUtil(CameraFlashUtility cameraUtil) {
        mCameraUtil = cameraUtil;
    }


    public void toggleFlash() {
        // The choice follows the backend's reported state, not a cached flag here.
        if (isFlashOn()) {
            turnOffFlash();
        } else {
            turnOnFlash();
        }
    }

    public void turnOffFlash() {
        mCameraUtil.turnOffFlash();
    }

    public void turnOnFlash() {
        mCameraUtil.turnOnFlash();
    }
}
