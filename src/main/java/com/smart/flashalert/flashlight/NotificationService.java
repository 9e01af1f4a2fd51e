/*
 * Watches every posted notification and, when the user's settings allow it for that app and the
 * current ringer mode, stores "call" = 2 and starts AprCallservice. The checks run in order: the
 * "enablef" flag, the "noti" switch, the app's "Lock" entry set in MainActivity, then one flag per
 * ringer mode, and each flag counts as on when never saved. Each notification is also rebroadcast
 * locally as a "Msg" intent carrying the package name, whether or not an alert started.
 */
package com.smart.flashalert.flashlight;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NotificationService extends NotificationListenerService {

   private Context context;

   @Override
   public void onCreate() {
      super.onCreate();
      // The context fetched here is used for the audio service, for starting AprCallservice and
      // for the local broadcast, so onNotificationPosted relies on onCreate having set it.
      context = MyApplication.getAppContext();
      Log.e("Notifaction", "Run");

   }

   @Override
   public void onDestroy() {
      super.onDestroy();

   }

   @Override
   public void onListenerConnected() {
      Log.e("Linser", "Conected");
      super.onListenerConnected();
   }

   @Override
   public void onListenerDisconnected() {
      Log.e("Linser", "disconedte");
      super.onListenerDisconnected();
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      super.onStartCommand(intent, flags, startId);
      // START_STICKY asks the system to recreate the service after it has been killed.
      return START_STICKY;
   }


   @Override
   public void onNotificationPosted(StatusBarNotification sbn) {
      try {
         String packageName = sbn.getPackageName();
         Log.e("Package", packageName);
         Intent i = new Intent("Msg");
         i.putExtra("package", packageName);
         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
         SharedPreferences.Editor editor = preferences.edit();
         if (preferences.getBoolean("enablef", true)) {

            if (preferences.getBoolean("noti", true)) {
               if (preferences.getString(packageName, packageName).equals("Lock")) {
                  AudioManager am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

                  // Each of the three ringer modes has its own preference flag, "silent", "vib" or
                  // "ring", that must be on before the alert starts.
                  switch (am.getRingerMode()) {
                     case AudioManager.RINGER_MODE_SILENT:

                        if (preferences.getBoolean("silent", true)) {
                           // apply updates the in-memory preferences at once and writes them to
                           // disk in the background.
                           editor.putInt("call", 2);
                           editor.apply();
                           this.context.startService(new Intent(this.context, AprCallservice.class));
                        }
                        break;
                     case AudioManager.RINGER_MODE_VIBRATE:

                        if (preferences.getBoolean("vib", true)) {
                           editor.putInt("call", 2);
                           editor.apply();
                           this.context.startService(new Intent(this.context, AprCallservice.class));
                        }
                        break;
                     case AudioManager.RINGER_MODE_NORMAL:
                        if (preferences.getBoolean("ring", true)) {
                           editor.putInt("call", 2);
                           editor.apply();

                           this.context.startService(new Intent(this.context, AprCallservice.class));
                        }
                        break;
                  }
               }


            }

         }

         // Sent even when no alert was started, but skipped if any earlier step threw.
         LocalBroadcastManager.getInstance(this.context).sendBroadcast(i);
      } catch (Exception e) {
         e.printStackTrace();


      }

   }

}
