/*
 * Mutable record of one installed app as a list shows it: its label, package name and icon, plus
 * the lock flag. Each field stays null or false until its setter runs, and nothing is validated or
 * copied.
 */
package com.smart.flashalert.flashlight;

import android.graphics.drawable.Drawable;

/**
 * One row of MainActivity's app list; lock is true when the app's notifications flash.
 */
public class AppInfo {
    private String appName;
    private String packageName;
    private Drawable appIcon;
    private boolean lock;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
