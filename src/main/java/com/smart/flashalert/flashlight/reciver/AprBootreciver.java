/*
 * When a registered broadcast arrives, initialises the BackgroundManager singleton with the
 * application context and calls its startReciver and then startAlarmManager; an exception is
 * printed and swallowed, so if the first call throws the second is skipped.
 */
package com.smart.flashalert.flashlight.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.flashalert.flashlight.BackgroundManager;
import com.smart.flashalert.flashlight.MyApplication;

public class AprBootreciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            BackgroundManager.getInstance().init(MyApplication.getAppContext()).startReciver();
            BackgroundManager.getInstance().init(MyApplication.getAppContext()).startAlarmManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
