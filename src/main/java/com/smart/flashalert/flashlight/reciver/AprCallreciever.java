/*
 * Turns phone-state broadcasts into starting or stopping AprCallservice. On ringing it starts the
 * service only when the "enablef" and "incomingcall" preferences and the flag for the current
 * ringer mode are all on, each defaulting to true. On idle or offhook it stops the service when
 * the first two flags are on. The preference, editor and context fields are filled at the top of
 * onReceive and read by startCallService, so that helper works only after onReceive has set them.
 */
package com.smart.flashalert.flashlight.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.smart.flashalert.flashlight.AprCallservice;
import com.smart.flashalert.flashlight.MyApplication;

public class AprCallreciever extends BroadcastReceiver {

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * Records "call" = 1 with apply, which writes to disk asynchronously, before starting the
     * service from the application context; a failure is printed rather than thrown to the
     * broadcast.
     */
    void startCallService() {
        try {
            editor.putInt("call", 1);
            editor.apply();

            MyApplication.getAppContext().startService(new Intent(context, AprCallservice.class));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        pref= PreferenceManager.getDefaultSharedPreferences(context);
        editor=pref.edit();
        this.context=MyApplication.getAppContext();
        // With no "state" extra this is null, every equals check below is false and the broadcast
        // is ignored.
        String state = intent.getStringExtra("state");
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            Log.e("Call", "Ringing");
            if (pref.getBoolean("enablef", true)) {

                if (pref.getBoolean("incomingcall", true)) {
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    // Example: in silent mode with "silent" never set, the read returns true and
                    // the service starts; a ringer mode outside these three cases does nothing.
                    switch (am.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            if (pref.getBoolean("silent", true))
                                startCallService();
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            if (pref.getBoolean("vib", true))
                                startCallService();
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            if (pref.getBoolean("ring", true))
                                startCallService();
                            break;
                    }
                }
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            Log.e("Call", "Idle");
            if (!pref.getBoolean("enablef", true))
                return;
            if (!pref.getBoolean("incomingcall", true))
                return;
            try {
                context.stopService(new Intent(context, AprCallservice.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            Log.e("Call", "offhook");
            if (!pref.getBoolean("enablef", true))
                return;
            if (!pref.getBoolean("incomingcall", true))
                return;
            try {
                context.stopService(new Intent(context, AprCallservice.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
