/*
 * Follows the chain of screens from the launch intent. It builds each target with the intent that
 * started it and runs ten seconds of looper time so delayed starts happen. It then prints the
 * visible texts depth first and moves on to the next intent that screen started.
 */
package com.smart.flashalert.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android's launcher would, under Robolectric: the manifest's MAIN/LAUNCHER
 * activity, then each activity that the shown one starts, printing each screen and its texts.
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void launch() throws ClassNotFoundException {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the intent makes its component explicit, which the loop condition and
        // Class.forName both need. A package with no launch activity gives null here and fails.
        intent.setComponent(intent.resolveActivity(packageManager));
        // An intent for another app (such as the permission prompt) ends the walk.
        while (intent != null && intent.getComponent() != null) {
            // asSubclass throws ClassCastException if the resolved class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Ten seconds of looper time lets timed navigation, such as a splash countdown, fire
            // before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            System.out.println("Screen: " + screen.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            // A screen that starts nothing gives null and ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // isShown is false for a view inside a hidden parent, so returning here skips whole hidden
        // subtrees.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
