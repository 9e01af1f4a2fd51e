/*
 * Robolectric tests for the torch and camera screens. The flashlight fragment and the colour
 * screen must toggle the torch of shadow camera "0" and swap the button icon. The colour screen
 * must also scale its views, pick a colour from a touch, and raise brightness only while resumed.
 * The camera screen must hold the camera only between resume and pause, and every back button must
 * finish its activity.
 */
package com.smart.flashalert.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.otaliastudios.cameraview.CameraView;
import com.smart.flashalert.flashlight.fragments.CameraScreen;
import com.smart.flashalert.flashlight.fragments.ColorScreenFlash;
import com.smart.flashalert.flashlight.fragments.FlashlightFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same system service instance the app gets, so its shadow shows the torch state
     * the screens set.
     */
    private final CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);

    @Before
    public void addCamera() throws Exception {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
        // Starting from a known off state means the first click must turn the torch on.
        cameraManager.setTorchMode("0", false);
    }

    /**
     * Two clicks check both directions, and getCreatedFromResId shows which drawable the button
     * was given.
     */
    private void assertFlashButtonToggles(Activity screen) {
        ImageButton flash = screen.findViewById(R.id.flash_button);
        flash.performClick();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(R.drawable.on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(R.drawable.off, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    private static void assertBackFinishes(Activity screen) {
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void flashlightFragmentTogglesTheTorch() {
        FlashlightActivity screen = Robolectric.setupActivity(FlashlightActivity.class);
        // Idling lets the fragment transaction commit before the test looks for the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FlashlightFragment);
        assertEquals(View.GONE, screen.findViewById(R.id.ads).getVisibility());
        assertFlashButtonToggles(screen);
        assertBackFinishes(screen);
    }

    @Test
    public void colorScreenPicksAColourAndFlashes() {
        ColorScreenFlash screen = Robolectric.setupActivity(ColorScreenFlash.class);
        View bar = screen.findViewById(R.id.color_seek_bar);
        long now = SystemClock.uptimeMillis();
        // A down event at x 0 touches the left end of the seek bar, which the test expects to
        // select black.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1, 0));
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.color_preview).getBackground()).getColor());
        assertFlashButtonToggles(screen);

        // The expected sizes use the WindowUtils formula: design width 912 and back-button height
        // 72, scaled by screen width over 1080 and truncated. On a 1080-px screen they stay 912
        // and 72.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        assertEquals(912 * width / 1080, bar.getLayoutParams().width);
        assertEquals(72 * width / 1080, screen.findViewById(R.id.back_button).getLayoutParams().height);
        assertBackFinishes(screen);
    }

    @Test
    public void colorScreenRaisesBrightnessUntilPaused() {
        // A known starting brightness lets the test check that pause restores it.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 90);
        // As on a fresh install, settings-write access is not yet given.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<ColorScreenFlash> controller = Robolectric.buildActivity(ColorScreenFlash.class).setup();
        // With write access refused, the screen is expected to open the system page that grants
        // it.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        // Maximum brightness, 255, is expected while resumed, and the original 90 after pause.
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        controller.pause();
        assertEquals(90, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /** The camera view opens on its own worker thread. */
    private static boolean opensSoon(CameraView view) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds in all, idling the main looper each
        // round so callbacks posted back from the worker can run.
        for (int i = 0; i < 100 && !view.isOpened(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.isOpened();
    }

    @Test
    public void cameraScreenHoldsTheCameraWhileShown() throws InterruptedException {
        // For the camera view to open under Robolectric, the test grants the permission and
        // registers a back-facing legacy camera with a recording profile.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(30, 0, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
        ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).setup();
        CameraView view = controller.get().findViewById(R.id.camera_view);
        assertTrue(opensSoon(view));
        // Pausing must close the camera and resuming must reopen it, which the second poll
        // confirms.
        controller.pause();
        assertFalse(view.isOpened());
        controller.resume();
        assertTrue(opensSoon(view));
        assertBackFinishes(controller.get());
    }
}
