/*
 * Static helper that scales pixel sizes from the design by the ratio of the real screen width to
 * 1080. setupScreen must run before setSize for the ratio to match the device; until then the
 * ratio is 1 and sizes pass through unchanged.
 */
package com.smart.flashalert.flashlight.Utilities;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views given in a 1080-px-wide design to this screen's width.
 */
public final class WindowUtils {
    private static final int DESIGN_WIDTH = 1080;
    private static int screenWidth = DESIGN_WIDTH;

    private WindowUtils() {
    }

    public static void setupScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    /**
     * The width always scales; the height scales too when scaleHeight is set, else it stays in px.
     */
    public static void setSize(View view, int width, int height, boolean scaleHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplying before dividing keeps precision, and integer division truncates: 912 on a
        // 720-px screen gives 912 * 720 / 1080 = 608.
        params.width = width * screenWidth / DESIGN_WIDTH;
        params.height = scaleHeight ? height * screenWidth / DESIGN_WIDTH : height;
        view.setLayoutParams(params);
    }
}
