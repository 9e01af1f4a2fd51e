/*
 * Started service that drives the torch in a timed on/off loop on the main thread. onStartCommand
 * checks the battery level against the "bat" threshold, initialises the shared camera manager on
 * first use, reads the mode from "call", and posts the blink runnable, which toggles the torch and
 * reposts itself. onDestroy cancels pending blinks, then turns the torch off and releases it, so
 * stopping the service is what ends a call flash.
 */
package com.smart.flashalert.flashlight;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraAccessException;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.smart.flashalert.flashlight.Utilities.YadavCameraManager;

/**
 * Blinks the camera LED. "call" = 1 (set by AprCallreciever) blinks until the service is stopped;
 * "call" = 2 (set by NotificationService) blinks a few times and stops. Below "bat" percent of
 * battery it does not flash.
 */
public class AprCallservice extends Service {
    private static final long ON_MILLIS = 300L;
    private static final long OFF_MILLIS = 300L;
    private static final int NOTIFICATION_BLINKS = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private YadavCameraManager cameraManager;
    private boolean forCall;
    private int blinksLeft;

    /**
     * Each run flips the torch, and only the switch to off counts down blinksLeft. With
     * NOTIFICATION_BLINKS = 3 the torch goes on at 0, 600 and 1200 ms and the third off, at 1500
     * ms, calls stopSelf. In call mode the count is ignored and the loop runs until destroy.
     */
    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            if (cameraManager.isFlashOn()) {
                cameraManager.turnOffFlash();
                if (!forCall && --blinksLeft <= 0) {
                    stopSelf();
                    return;
                }
                handler.postDelayed(this, OFF_MILLIS);
            } else {
                cameraManager.turnOnFlash();
                handler.postDelayed(this, ON_MILLIS);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // When "bat" was never stored, 20 applies, and a level equal to the threshold still
        // flashes: 20 passes with the default, 19 stops.
        if (batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) < preferences.getInt("bat", 20)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The field survives repeated starts of the same instance, so a second start reuses the
        // manager instead of initialising it again.
        if (cameraManager == null) {
            try {
                YadavCameraManager.getInstance().init(getApplicationContext());
                cameraManager = YadavCameraManager.getInstance();
            } catch (CameraAccessException e) {
                e.printStackTrace();
                stopSelf();
                return START_NOT_STICKY;
            }
        }
        forCall = preferences.getInt("call", 1) == 1;
        blinksLeft = NOTIFICATION_BLINKS;
        // Removing first keeps a repeated start from running two interleaved loops, and resetting
        // the count gives each new notification its full three blinks.
        handler.removeCallbacks(blink);
        handler.post(blink);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancelling comes before turning off, or a runnable still pending could switch the torch
        // back on after destroy.
        handler.removeCallbacks(blink);
        if (cameraManager != null) {
            cameraManager.turnOffFlash();
            cameraManager.release();
        }
        super.onDestroy();
    }
}
