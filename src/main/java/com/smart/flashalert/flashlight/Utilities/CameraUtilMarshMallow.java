/*
 * Torch on camera2 that picks the first camera id reporting a flash and switches it with
 * setTorchMode. The constructor throws CameraAccessException when no camera has a flash, so
 * callers must handle a failed construction. flashOn is set right after each setTorchMode call and
 * then kept in step by the registered TorchCallback. That callback also forwards changes made
 * outside this class to the optional TorchModeCallback.
 */
package com.smart.flashalert.flashlight.Utilities;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Torch through CameraManager.setTorchMode (API 23 and up) on the first camera with a flash. The
 * torch callback keeps isFlashOn equal to the torch's real state and reports it as TorchMode.
 */
@TargetApi(Build.VERSION_CODES.M)
public class CameraUtilMarshMallow implements CameraFlashUtility {
    private final CameraManager cameraManager;
    private final String cameraId;
    private boolean flashOn;
    private TorchModeCallback torchModeCallback;

    /**
     * Callbacks for other camera ids are ignored, so only the chosen camera affects flashOn.
     */
    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(String id, boolean enabled) {
            if (id.equals(cameraId)) {
                flashOn = enabled;
                report(enabled ? TorchMode.SwitchedOn : TorchMode.SwitchedOff);
            }
        }

        @Override
        public void onTorchModeUnavailable(String id) {
            if (id.equals(cameraId)) {
                flashOn = false;
                report(TorchMode.Unavailable);
            }
        }
    };

    public CameraUtilMarshMallow(Context context) throws CameraAccessException {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraId = findFlashCamera(cameraManager);
        // The callback is registered on the main looper, so flashOn changes on the same thread
        // that the blink loop and the UI read it from.
        cameraManager.registerTorchCallback(torchCallback, new Handler(Looper.getMainLooper()));
    }

    private static String findFlashCamera(CameraManager cameraManager) throws CameraAccessException {
        for (String id : cameraManager.getCameraIdList()) {
            // Boolean.TRUE.equals counts a missing characteristic (null) as no flash.
            if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                return id;
            }
        }
        throw new CameraAccessException(CameraAccessException.CAMERA_ERROR, "No camera with a flash");
    }

    private void report(TorchMode mode) {
        if (torchModeCallback != null) {
            torchModeCallback.onTorchModeChanged(mode);
        }
    }

    private void setTorch(boolean on) {
        try {
            cameraManager.setTorchMode(cameraId, on);
            flashOn = on;
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFlashOn() {
        return flashOn;
    }

    @Override
    public void release() {
        // The torch itself is not switched here; AprCallservice and FlashlightFragment turn it off
        // before calling release.
        cameraManager.unregisterTorchCallback(torchCallback);
    }

    @Override
    public void setTorchModeCallback(TorchModeCallback torchModeCallback) {
        this.torchModeCallback = torchModeCallback;
    }

    @Override
    public void turnOffFlash() {
        setTorch(false);
    }

    @Override
    public void turnOnFlash() {
        setTorch(true);
    }
}
