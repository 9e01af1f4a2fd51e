/*
 * Process-wide singleton that must get a context through init before startReciver or
 * startAlarmManager use it. It keeps only the application context, so a passed-in activity is not
 * retained. startReciver sends an explicit broadcast at once, and startAlarmManager schedules a
 * repeating broadcast every fifteen minutes. The static listener check needs none of that state.
 */
package com.smart.flashalert.flashlight;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.smart.flashalert.flashlight.reciver.AprLongtimeReciver;
import com.smart.flashalert.flashlight.reciver.AprRepeatetReciver;

/**
 * Re-arms the app: AprRepeatetReciver registers the call receiver at runtime, and a repeating
 * alarm sends AprLongtimeReciver, which does the same again.
 */
public class BackgroundManager {
    private static final long ALARM_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
    private static BackgroundManager instance;
    private Context context;

    private BackgroundManager() {
    }

    public static BackgroundManager getInstance() {
        if (instance == null) {
            instance = new BackgroundManager();
        }
        return instance;
    }

    public BackgroundManager init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void startReciver() {
        context.sendBroadcast(new Intent(context, AprRepeatetReciver.class));
    }

    public void startAlarmManager() {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call yield the same PendingIntent,
        // so setRepeating replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AprLongtimeReciver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first firing is one interval from now, not immediate, and RTC_WAKEUP wakes the
        // device when it fires.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARM_INTERVAL,
                ALARM_INTERVAL, pendingIntent);
    }

    public static boolean isNotificationListenerServiceEnabled(Context context) {
        // The setting holds flattened component names of the enabled listeners, so a substring
        // test against this app's flattened NotificationService name finds it.
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // A null setting means no listeners are enabled, so the check returns false.
        return flat != null && flat.contains(new ComponentName(context, NotificationService.class).flattenToString());
    }
}
