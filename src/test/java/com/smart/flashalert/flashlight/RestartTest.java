/*
 * Tests of the restart path. A boot broadcast, or a fifteen-minute repeating alarm aimed at
 * AprLongtimeReciver, registers AprCallreciever at runtime, and AprRepeatetReciver re-enables the
 * listener component. AprRepeatetReciver keeps the receivers it registers in static fields that
 * outlive each test's application. setUp therefore clears those fields before every test so the
 * registration path runs again.
 */
package com.smart.flashalert.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.smart.flashalert.flashlight.reciver.AprCallreciever;
import com.smart.flashalert.flashlight.reciver.AprLongtimeReciver;
import com.smart.flashalert.flashlight.reciver.AprRepeatetReciver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RestartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final ComponentName listener = new ComponentName(app, NotificationService.class);

    /** The runtime receivers live as long as the process, and each test starts a new application. */
    static void forgetRuntimeReceivers() throws ReflectiveOperationException {
        // The fields are static, so set(null, null) needs no instance. Renaming either field makes
        // getDeclaredField throw NoSuchFieldException, which fails every test in setUp.
        for (String name : new String[]{"incomingReceiver", "bootReceiver"}) {
            Field field = AprRepeatetReciver.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        forgetRuntimeReceivers();
    }

    /**
     * Counts the live registrations whose receiver is an AprCallreciever; comparing two counts
     * shows whether a restart added another.
     */
    private long callReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof AprCallreciever).count();
    }

    /**
     * Checks the next scheduled alarm: it repeats every fifteen minutes and its PendingIntent
     * targets AprLongtimeReciver. It fails with a NullPointerException when no alarm is scheduled.
     */
    private ShadowAlarmManager.ScheduledAlarm restartAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        assertEquals(AprLongtimeReciver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    @Test
    public void bootRegistersTheCallReceiverAndSetsTheAlarm() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the queued boot broadcast before the alarm and receivers are checked.
        shadowOf(Looper.getMainLooper()).idle();
        restartAlarm();
        assertTrue(callReceivers() > 0);

        // A ringing phone-state broadcast reaches the registered call receiver, which starts
        // AprCallservice.
        FlashAlertTest.phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(AprCallservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void alarmRestartsTheSame() throws Exception {
        BackgroundManager.getInstance().init(app).startAlarmManager();
        // Sending the alarm's PendingIntent does what the alarm would do when it fires.
        restartAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        long once = callReceivers();
        assertTrue(once > 0);
        restartAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The second restart leaves the count unchanged, so a receiver already held in the static
        // fields is not registered again. The last restartAlarm call checks that a matching alarm
        // is still scheduled.
        assertEquals(once, callReceivers());
        restartAlarm();
    }

    @Test
    public void listenerCheckNeedsThisAppsListener() {
        // No setting, or only another app's listener, gives false. A colon-separated list that
        // includes this app's flattened component gives true.
        assertFalse(BackgroundManager.isNotificationListenerServiceEnabled(app));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "other.app/.Listener");
        assertFalse(BackgroundManager.isNotificationListenerServiceEnabled(app));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "other.app/.Listener:" + listener.flattenToString());
        assertTrue(BackgroundManager.isNotificationListenerServiceEnabled(app));
    }

    @Test
    public void rebindsTheListenerOnlyWhenEnabled() {
        PackageManager packageManager = app.getPackageManager();
        // Without listener access the component stays in its default state; once access is granted
        // the same empty broadcast enables it.
        new AprRepeatetReciver().onReceive(app, new Intent());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, packageManager.getComponentEnabledSetting(listener));

        PermissionsTest.grantListenerAccess();
        new AprRepeatetReciver().onReceive(app, new Intent());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(listener));
    }
}
