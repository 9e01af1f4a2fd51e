/*
 * Torch over the legacy Camera API that tracks its own flashOn flag instead of querying the
 * hardware. turnOnFlash opens the camera once and keeps it open between blinks, while turnOffFlash
 * only changes the flash mode and stops the preview. release is what frees the camera. Every
 * change is reported to the optional TorchModeCallback.
 */
package com.smart.flashalert.flashlight.Utilities;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

/**
 * Torch for API 21 and 22, which have no CameraManager.setTorchMode: the old Camera API in torch
 * flash mode, previewing into an unused texture. The camera is opened on the first turnOnFlash.
 */
@SuppressWarnings("deprecation")
public class CameraUtilLollipop implements CameraFlashUtility {
    private Camera camera;
    private SurfaceTexture previewTexture;
    private boolean flashOn;
    private TorchModeCallback torchModeCallback;

    public CameraUtilLollipop(Context context) {
    }

    private void report(TorchMode mode) {
        if (torchModeCallback != null) {
            torchModeCallback.onTorchModeChanged(mode);
        }
    }

    private void setFlashMode(String flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
    }

    @Override
    public boolean isFlashOn() {
        return flashOn;
    }

    @Override
    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
            // flashOn is reset only when a camera was held; otherwise it is already false.
            flashOn = false;
        }
    }

    @Override
    public void setTorchModeCallback(TorchModeCallback torchModeCallback) {
        this.torchModeCallback = torchModeCallback;
    }

    @Override
    public void turnOffFlash() {
        // Nothing happens when the camera was never opened or is already off, so repeated calls,
        // and calls before turnOnFlash, report nothing.
        if (camera == null || !flashOn) {
            return;
        }
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.stopPreview();
        flashOn = false;
        report(TorchMode.SwitchedOff);
    }

    @Override
    public void turnOnFlash() {
        try {
            if (camera == null) {
                camera = Camera.open();
                // The preview needs a target before startPreview, and a detached texture gives it
                // one without any view on screen.
                previewTexture = new SurfaceTexture(0);
                camera.setPreviewTexture(previewTexture);
            }
            setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.startPreview();
            flashOn = true;
            report(TorchMode.SwitchedOn);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            report(TorchMode.Unavailable);
        }
    }
}
