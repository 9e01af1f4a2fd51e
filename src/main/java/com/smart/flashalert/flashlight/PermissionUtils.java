/*
 * Wraps checks for runtime permissions, for the draw-over-other-apps permission and for
 * notification listener access around a single context. When access is already held, the
 * registered PermissionListener, if there is one, gets onRequest with the matching request code.
 * When access is missing, the user is sent to the system prompt or a settings page instead, and
 * this class makes no callback.
 */
package com.smart.flashalert.flashlight;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {


    private Context context;
    private Context mContext;
    private PermissionListener listener;
    private Integer OVERLAY_PERMISSION_REQ_CODE = 24351;
    private Integer NOTIFICATION_ACCESS_PERMISSION_REQUEST_CODE = 55;
    private Integer PHONE_STATE_PERMISSION_REQUEST_CODE =  56731;



    /**
     * context must be an Activity, because checkPermission casts it. If it is a
     * PermissionListener, it gets the callbacks.
     */
    public PermissionUtils(Context context) {
        this.context = context;
        listener = context instanceof PermissionListener ? (PermissionListener) context : null;
    }





    /**
     * The listener is called only on the already-granted path; after the system dialog, the grant
     * or denial comes back through the activity, not through this class.
     */
    public void checkPermission(String permission, int REQUEST_CODE) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_CODE);
        } else {
            if (listener != null) {
                listener.onRequest(REQUEST_CODE);
            }
        }
    }

    public boolean hasDrawOverLaysPermission(){
        // Before Android 6.0 the overlay permission is granted at install time, so it is reported
        // as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          return   Settings.canDrawOverlays(context);
        }
        return true;
    }


    public void askDrawOverlayPermission(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasDrawOverLaysPermission()) {

            // draw over is not enabled, so, ask it
            String package_name = activity.getPackageName();

            // Opens the overlay settings page for this package; the outcome returns to the
            // activity's onActivityResult with code 24351.
            Intent intent = new Intent (Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse ("package:" + package_name));
            activity.startActivityForResult (intent,OVERLAY_PERMISSION_REQ_CODE);
        }

    }

    /**
     * check notification access permission is allowed
     */
    public boolean hasNotificationAccess() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // the setting holds a colon-separated list of enabled listener components
            String enabledNotificationListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            // Access counts as granted when this app's package name appears anywhere in the list
            // of enabled listeners.
            return (enabledNotificationListeners != null && enabledNotificationListeners.contains(context.getPackageName()));
        }
        return false;
    }


    /**
     * check notification listener permission,
     */
    public void checkNotificationAccess() {
        boolean isEnabled = hasNotificationAccess();
        if (!isEnabled) {
            // Sends the user to the system listener settings; nothing is reported back from there,
            // so hasNotificationAccess has to be checked again later to learn the result.
            Intent onIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            context.startActivity(onIntent);
        } else {
            if (listener != null) {
                listener.onRequest(NOTIFICATION_ACCESS_PERMISSION_REQUEST_CODE);
            }
        }
    }



}
