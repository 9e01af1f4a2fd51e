/*
 * Robolectric tests that drive the alert path end to end. A receiver registered at runtime reacts
 * to phone-state broadcasts, NotificationService reacts to posted notifications, and
 * AprCallservice blinks a shadow camera's torch. Each test starts from camera "0" with a flash and
 * the torch off, the battery at 80 percent, and RestartTest.forgetRuntimeReceivers called. Time
 * moves only by idling the main looper, which runs the service's posted blink runnables in a fixed
 * order.
 */
package com.smart.flashalert.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.flashalert.flashlight.reciver.AprRepeatetReciver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashAlertTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    private CameraManager cameraManager;

    @Before
    public void setUp() throws Exception {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera("0", characteristics);
        cameraManager.setTorchMode("0", false);
        // 80 percent is above the default threshold of 20, so the service flashes unless a test
        // lowers the level.
        setBattery(80);
        RestartTest.forgetRuntimeReceivers();
    }

    static void setBattery(int level) {
        BatteryManager batteryManager = (BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE);
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
    }

    static void phoneState(String state) {
        // Sends the broadcast and idles the main looper so the receiver has run before the caller
        // asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("state", state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean torch() {
        return shadowOf(cameraManager).getTorchMode("0");
    }

    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Checks both the started service and the "call" mode stored for it; a default of 0 makes a
     * missing value fail.
     */
    private void assertStartedFlash(int call) {
        assertEquals(AprCallservice.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(call, preferences.getInt("call", 0));
    }

    private void post(String packageName) {
        // A new service is built for each post and onNotificationPosted is called directly, with
        // no listener binding involved.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, Process.myUid(), 0,
                new Notification(), Process.myUserHandle(), null, 0L));
    }

    @Test
    public void ringingCallBlinksTheTorchUntilTheCallEnds() {
        // Invoking AprRepeatetReciver directly does the runtime registration of the call receiver,
        // the same as the broadcast from BackgroundManager.startReciver.
        new AprRepeatetReciver().onReceive(app, new Intent());
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertStartedFlash(1);

        // Robolectric only records startService, so the test builds the service and runs
        // startCommand itself.
        ServiceController<AprCallservice> flash = Robolectric.buildService(AprCallservice.class).create().startCommand(0, 1);
        // The first blink is posted, not run inline, so the looper must idle before the torch is
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torch());
        // At 300 ms the off phase has begun; 3000 ms more covers five further blinks, more than
        // the three a notification gets, yet call mode has not stopped itself.
        advance(300);
        assertFalse(torch());
        advance(3000);
        assertFalse(shadowOf(flash.get()).isStoppedBySelf());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(AprCallservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After the stop request, destroy must cancel the loop and leave the torch off.
        advance(150);
        flash.destroy();
        assertFalse(torch());
    }

    @Test
    public void answeringStopsTheFlash() {
        new AprRepeatetReciver().onReceive(app, new Intent());
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertEquals(AprCallservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void switchesOffTheCallFlash() {
        new AprRepeatetReciver().onReceive(app, new Intent());
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Each pair is a key switched off and the ringer mode set for that case, using the
        // AudioManager values 2 normal, 1 vibrate and 0 silent, so each mode's switch is tested in
        // its own mode.
        String[][] cases = {{"enablef", "2"}, {"incomingcall", "2"}, {"ring", "2"}, {"vib", "1"}, {"silent", "0"}};
        for (String[] off : cases) {
            // clear resets every other key to its default of true, so only the named key is off.
            preferences.edit().clear().putBoolean(off[0], false).commit();
            audioManager.setRingerMode(Integer.parseInt(off[1]));
            phoneState(TelephonyManager.EXTRA_STATE_RINGING);
            // The key serves as the assertion message, naming the case that failed.
            assertNull(off[0], nextStarted());
        }
        // With every switch back on, the same ringing broadcast in silent mode starts the flash,
        // so the nulls above came from the switches.
        preferences.edit().clear().commit();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertStartedFlash(1);
    }

    @Test
    public void chosenAppsNotificationBlinksAFewTimes() {
        List<String> sent = new ArrayList<>();
        // Collects the package of each "Msg" local broadcast that NotificationService sends.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("package"));
            }
        }, new IntentFilter("Msg"));
        // Storing "Lock" under the package name marks the app as chosen.
        preferences.edit().putString("com.chat", "Lock").commit();
        post("com.chat");
        assertStartedFlash(2);

        ServiceController<AprCallservice> flash = Robolectric.buildService(AprCallservice.class).create().startCommand(0, 1);
        int blinks = 0;
        // One sample per 300 ms phase counts each on phase once: lit at 0, 600 and 1200 ms and
        // stopped at 1500. The 20-iteration cap ends the loop if the service never stops.
        for (int i = 0; i < 20 && !shadowOf(flash.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            blinks += torch() ? 1 : 0;
            advance(300);
        }
        assertEquals(3, blinks);
        assertTrue(shadowOf(flash.get()).isStoppedBySelf());
        assertFalse(torch());

        // An app without "Lock" starts nothing.
        post("com.other");
        assertNull(nextStarted());
        // With "noti" off even the chosen app starts nothing, yet the "Msg" broadcast still goes
        // out, as the list below shows.
        preferences.edit().putBoolean("noti", false).commit();
        post("com.chat");
        assertNull(nextStarted());
        // Local broadcasts are delivered through the main looper, so the test idles it before
        // reading the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("com.chat", "com.other", "com.chat"), sent);
    }

    @Test
    public void lowBatteryKeepsTheTorchOff() {
        // 19 is one below the default threshold of 20, so the service stops itself without
        // lighting the torch.
        setBattery(19);
        ServiceController<AprCallservice> flash = Robolectric.buildService(AprCallservice.class).create().startCommand(0, 1);
        advance(1000);
        assertFalse(torch());
        assertTrue(shadowOf(flash.get()).isStoppedBySelf());

        // Lowering the threshold to 10 lets the same 19 percent flash.
        preferences.edit().putInt("bat", 10).commit();
        Robolectric.buildService(AprCallservice.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torch());
    }
}
