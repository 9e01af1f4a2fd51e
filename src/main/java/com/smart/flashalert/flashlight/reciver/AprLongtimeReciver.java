/*
 * Does the same work as the boot receiver: on any broadcast it initialises BackgroundManager with
 * the application context, then calls startReciver and startAlarmManager, skipping the second if
 * the first throws; exceptions are only printed.
 */
package com.smart.flashalert.flashlight.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.flashalert.flashlight.BackgroundManager;
import com.smart.flashalert.flashlight.MyApplication;

public class AprLongtimeReciver extends BroadcastReceiver {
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
