/*
 * Robolectric tests for the permission gate MainPermissionsActivity and for the helpers
 * PermissionHandler and PermissionUtils. Runtime permissions are granted through the shadow
 * application. Notification-listener access is granted by writing the secure setting. Each test
 * then builds the activity and checks what it requests, shows or starts. grantListenerAccess is
 * static because RestartTest and SplashTest reuse it. Each test gets a new application, so grants
 * made in one test do not carry into the next.
 */
package com.smart.flashalert.flashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * The order matters: assertArrayEquals compares the requested permissions element by element,
     * so the gate must ask for camera first, then phone state.
     */
    private static final String[] REQUIRED = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
    private final Application app = RuntimeEnvironment.getApplication();

    static void grantListenerAccess() {
        Application app = RuntimeEnvironment.getApplication();
        // The setting holds flattened component names, so writing only this app's
        // NotificationService entry is what the gate and PermissionUtils see as granted listener
        // access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
    }

    /**
     * Returns the start button's visibility: GONE while anything is missing and VISIBLE once
     * everything is granted, as the tests below expect.
     */
    private static int startButton(MainPermissionsActivity gate) {
        return gate.findViewById(R.id.goToNewActivityButton).getVisibility();
    }

    /** Takes the callbacks that PermissionUtils hands to an activity that listens. */
    public static class ListeningActivity extends Activity implements PermissionListener {
        int requestCode;

        @Override
        public void onRequest(int REQUEST_CODE) {
            requestCode = REQUEST_CODE;
        }

        @Override
        public void onPermissionDenied(int REQUEST_CODE, String message) {
        }
    }

    @Test
    public void missingPermissionsAreRequestedAndTheAdPlaceholderHides() {
        // setup() runs create, start and resume, so the permission request has already been made
        // when the controller returns.
        ActivityController<MainPermissionsActivity> controller = Robolectric.buildActivity(MainPermissionsActivity.class).setup();
        MainPermissionsActivity gate = controller.get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(gate).getLastRequestedPermission();
        assertArrayEquals(REQUIRED, prompt.requestedPermissions);
        assertEquals(View.GONE, startButton(gate));

        ShimmerFrameLayout shimmer = gate.findViewById(R.id.shimmer_container);
        // Posted work must run before the shimmer is checked; after it, the placeholder is both
        // hidden and stopped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shimmer.getVisibility());
        assertFalse(shimmer.isShimmerStarted());

        // The refusal comes back before the screen resumes; it is not asked again until the next return.
        controller.pause();
        // Request code 200 with two -1 results (PERMISSION_DENIED) is a full refusal, delivered
        // while paused. The resume that follows shows the toast but reuses the same request
        // object, so no new prompt is made.
        gate.onRequestPermissionsResult(200, REQUIRED, new int[]{-1, -1});
        controller.resume();
        assertEquals("All permissions are required to proceed", ShadowToast.getTextOfLatestToast());
        assertSame(prompt, shadowOf(gate).getLastRequestedPermission());
        controller.pause().resume();
        assertNotSame(prompt, shadowOf(gate).getLastRequestedPermission());
    }

    @Test
    public void missingListenerAccessAsksForItInTheSettings() {
        // Both runtime permissions are granted, so only listener access is missing.
        shadowOf(app).grantPermissions(REQUIRED);
        MainPermissionsActivity gate = Robolectric.setupActivity(MainPermissionsActivity.class);
        assertEquals(View.GONE, startButton(gate));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog can't be cancelled, so the positive button is the only way forward.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(gate).getNextStartedActivity().getAction());
    }

    @Test
    public void withEverythingGrantedStartOpensMain() {
        shadowOf(app).grantPermissions(REQUIRED);
        grantListenerAccess();
        MainPermissionsActivity gate = Robolectric.setupActivity(MainPermissionsActivity.class);
        // Null means that nothing was requested, since every permission is already granted.
        assertNull(shadowOf(gate).getLastRequestedPermission());
        assertEquals(View.VISIBLE, startButton(gate));
        gate.findViewById(R.id.goToNewActivityButton).performClick();
        assertEquals(Main.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionHelpersAskOnlyForWhatIsMissing() {
        MainPermissionsActivity activity = Robolectric.buildActivity(MainPermissionsActivity.class).get();
        PermissionHandler.requestCameraPermission(activity);
        // With camera missing, the helper asks with request code 100.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        PermissionUtils utils = new PermissionUtils(activity);
        assertFalse(utils.hasNotificationAccess());
        utils.checkNotificationAccess();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Clears the first activity's started intents; the second half uses a new activity, so
        // earlier requests don't leak into its checks.
        shadowOf(activity).clearNextStartedActivities();
        activity = Robolectric.buildActivity(MainPermissionsActivity.class).get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        grantListenerAccess();
        PermissionHandler.requestCameraPermission(activity);
        // Camera is already granted, so requestCameraPermission makes no request.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ListeningActivity listening = Robolectric.buildActivity(ListeningActivity.class).get();
        utils = new PermissionUtils(listening);
        assertEquals(true, utils.hasNotificationAccess());
        utils.checkNotificationAccess();
        // With access present, checkNotificationAccess opens no settings screen and instead calls
        // onRequest with 55 on a PermissionListener activity.
        assertNull(shadowOf(listening).getNextStartedActivity());
        assertEquals(55, listening.requestCode);
        // Camera is granted, so checkPermission reports the caller's code, 7, back through
        // onRequest.
        utils.checkPermission(Manifest.permission.CAMERA, 7);
        assertEquals(7, listening.requestCode);
    }
}
