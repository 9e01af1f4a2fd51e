/*
 * Tests the torch helpers against the shadow CameraManager. Fake cameras are added with a chosen
 * FLASH_INFO_AVAILABLE flag. CameraUtilMarshMallow and the singleton YadavCameraManager must pick
 * a camera with a flash, and their state and callbacks must follow the torch changes CameraManager
 * reports.
 */
package com.smart.flashalert.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.smart.flashalert.flashlight.Utilities.CameraUtilMarshMallow;
import com.smart.flashalert.flashlight.Utilities.TorchMode;
import com.smart.flashalert.flashlight.Utilities.YadavCameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TorchTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);

    private void addCamera(String id, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // FLASH_INFO_AVAILABLE is the only characteristic set, so it alone decides which camera
        // the helpers choose.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(cameraManager).addCamera(id, characteristics);
    }

    @Test
    public void marshmallowTorchFollowsAndReportsTheRealState() throws Exception {
        // Camera "0" has no flash and "1" has one, so turnOnFlash must light "1".
        addCamera("0", false);
        addCamera("1", true);
        CameraUtilMarshMallow torch = new CameraUtilMarshMallow(app);
        List<TorchMode> modes = new ArrayList<>();
        torch.setTorchModeCallback(modes::add);

        torch.turnOnFlash();
        assertTrue(shadowOf(cameraManager).getTorchMode("1"));
        // Switching "1" off outside the helper makes isFlashOn false. Turning on "0", which has no
        // flash, does not make it true.
        cameraManager.setTorchMode("1", false);
        assertFalse(torch.isFlashOn());
        cameraManager.setTorchMode("0", true);
        assertFalse(torch.isFlashOn());
        // Only camera "1"'s changes reach the callback, giving exactly on then off, with no event
        // for "0".
        assertEquals(List.of(TorchMode.SwitchedOn, TorchMode.SwitchedOff), modes);
    }

    @Test
    public void toggleFlashSwitchesOnThenOff() throws Exception {
        addCamera("0", true);
        YadavCameraManager manager = YadavCameraManager.getInstance();
        // init picks camera "0", the one with a flash; each toggleFlash then flips that camera's
        // torch.
        manager.init(app);
        manager.toggleFlash();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        manager.toggleFlash();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test(expected = android.hardware.camera2.CameraAccessException.class)
    public void noCameraWithAFlashFailsInit() throws Exception {
        addCamera("0", false);
        YadavCameraManager.getInstance().init(app);
    }
}
