/*
 * Single-method listener for TorchMode values, registered through
 * CameraFlashUtility.setTorchModeCallback.
 */
package com.smart.flashalert.flashlight.Utilities;

public interface TorchModeCallback {
    void onTorchModeChanged(TorchMode mode);
}
