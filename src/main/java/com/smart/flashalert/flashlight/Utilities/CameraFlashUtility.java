/*
 * Contract for a flash backend: switch the torch, query it, report mode changes, release.
 */
package com.smart.flashalert.flashlight.Utilities;

public interface CameraFlashUtility {
    boolean isFlashOn();

    void release();

    void setTorchModeCallback(TorchModeCallback torchModeCallback);

    void turnOffFlash();

    void turnOnFlash();
}
