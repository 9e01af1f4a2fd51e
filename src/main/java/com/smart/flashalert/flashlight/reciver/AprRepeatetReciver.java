/*
 * Re-registers the call and boot receivers and nudges the notification listener each time it
 * receives a broadcast. onReceive first swaps the static AprCallreciever and AprBootreciver for
 * new instances registered on the application context, then calls tryReconnectService. That method
 * disables and re-enables NotificationService and requests a rebind when BackgroundManager reports
 * listener access. The two stages sit in separate try blocks, so a registration failure does not
 * stop the reconnect.
 */
package com.smart.flashalert.flashlight.reciver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.telephony.TelephonyManager;

import com.smart.flashalert.flashlight.BackgroundManager;
import com.smart.flashalert.flashlight.MyApplication;
import com.smart.flashalert.flashlight.NotificationService;

public class AprRepeatetReciver extends BroadcastReceiver {

    // Static, because each broadcast gets a new instance while the registrations last as long as
    // the process.
    private static AprCallreciever incomingReceiver;
    private static AprBootreciver bootReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The parameter is replaced by the application context, so the registrations and the
            // later unregister calls use the same long-lived context, and tryReconnectService
            // receives it too.
            context=MyApplication.getAppContext();

            // Each run replaces the receivers that an earlier run registered with new instances.
            if (incomingReceiver != null) {
                context.unregisterReceiver(incomingReceiver);
            }
            incomingReceiver = new AprCallreciever();
            IntentFilter callfilter = new IntentFilter();
            callfilter.addAction("android.intent.action.PHONE_STATE");
            callfilter.addAction(TelephonyManager.EXTRA_STATE_RINGING);
            callfilter.addAction(TelephonyManager.EXTRA_STATE_IDLE);
            callfilter.addAction(TelephonyManager.EXTRA_STATE_OFFHOOK);
            callfilter.addDataScheme("package_name");

            // The same receiver is registered once per filter here; a single unregisterReceiver on
            // the next run removes all of its filters at once.
            context.registerReceiver(incomingReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
            context.registerReceiver(incomingReceiver, new IntentFilter(TelephonyManager.EXTRA_STATE_RINGING));
            context.registerReceiver(incomingReceiver, new IntentFilter(TelephonyManager.EXTRA_STATE_IDLE));
            context.registerReceiver(incomingReceiver, new IntentFilter(TelephonyManager.EXTRA_STATE_OFFHOOK));
            context.registerReceiver(incomingReceiver, callfilter);

            if (bootReceiver != null) {
                context.unregisterReceiver(bootReceiver);
            }
            bootReceiver = new AprBootreciver();
            IntentFilter bootfilter = new IntentFilter();
            bootfilter.addAction("android.intent.action.BOOT_COMPLETED");
            bootfilter.addAction("android.intent.action.QUICKBOOT_POWERON");
            context.registerReceiver(bootReceiver, new IntentFilter("android.intent.action.BOOT_COMPLETED"));
            // On API 26 and later the quick-boot action gets its own non-exported filter; from API
            // 33 the combined filter is added as well, so on API 33 the boot receiver holds three
            // filters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(bootReceiver, new IntentFilter("android.intent.action.QUICKBOOT_POWERON"), Context.RECEIVER_NOT_EXPORTED);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(bootReceiver, bootfilter, Context.RECEIVER_NOT_EXPORTED);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tryReconnectService(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless listener access is granted. The component ends up enabled after the
     * disable-then-enable pair, and DONT_KILL_APP keeps the process alive through both changes;
     * requestRebind exists only from API 24, hence the version check.
     */
    public void tryReconnectService(Context context) {
        if (BackgroundManager.isNotificationListenerServiceEnabled(context)) {
            PackageManager pm = context.getPackageManager();

            pm.setComponentEnabledSetting(new ComponentName(context, NotificationService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context, NotificationService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                NotificationListenerService.requestRebind(new ComponentName(context, NotificationService.class));
            }
        }

    }



}
