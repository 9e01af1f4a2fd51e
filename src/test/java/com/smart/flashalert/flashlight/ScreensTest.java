/*
 * Robolectric tests for the home screen Main, the app list MainActivity and the battery screen.
 * The tests check that each view shows and writes its key in the default SharedPreferences, and
 * that each way back or forward starts the right activity and finishes the current one.
 * Preferences start empty in each test, so the defaults passed to the getters decide what an
 * untouched screen shows.
 */
package com.smart.flashalert.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Every navigation is expected to start the target and finish the current screen; a Main that
     * only started an activity would fail here.
     */
    private static void assertOpens(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    private void tapCard(Main main) {
        long now = SystemClock.uptimeMillis();
        // Only an UP event at (1, 1) is sent, with no DOWN before it, so the test relies on the
        // card acting on ACTION_UP itself.
        main.findViewById(R.id.OnOffa).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Enabled means "enablef" is true, the enable string is shown and the icon alpha is exactly 1.
     * Disabled means the disable string and an alpha of 0.3; the delta of 0 allows no rounding.
     */
    private void assertCardShows(Main main, boolean enabled, int text) {
        assertEquals(enabled, preferences.getBoolean("enablef", true));
        assertEquals(app.getString(text), ((TextView) main.findViewById(R.id.onoffa)).getText().toString());
        assertEquals(enabled ? 1f : 0.3f, main.findViewById(R.id.icon_silent).getAlpha(), 0f);
    }

    @Test
    public void cardTapTogglesAllAlerts() {
        Main main = Robolectric.setupActivity(Main.class);
        assertCardShows(main, true, R.string.enable);
        tapCard(main);
        assertCardShows(main, false, R.string.disable);
        tapCard(main);
        assertCardShows(main, true, R.string.enable);
    }

    @Test
    public void mainSwitchesWriteTheirKeysAndRowsOpenScreens() {
        // Presetting "vib" to false makes that switch start unchecked while the other three follow
        // the stored default of true. Each click must then store the switch's new state under its
        // key; the key is the assertion message.
        preferences.edit().putBoolean("vib", false).commit();
        Main main = Robolectric.setupActivity(Main.class);
        int[] ids = {R.id.callnormale, R.id.ring, R.id.vib, R.id.dnd};
        String[] keys = {"incomingcall", "ring", "vib", "silent"};
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat toggle = main.findViewById(ids[i]);
            assertEquals(keys[i], !keys[i].equals("vib"), toggle.isChecked());
            toggle.performClick();
            assertEquals(keys[i], toggle.isChecked(), preferences.getBoolean(keys[i], true));
        }
        main.findViewById(R.id.notification).performClick();
        assertOpens(MainActivity.class, main);
        // The first Main finished when it opened the app list, so the battery row is tried on a
        // new Main.
        main = Robolectric.setupActivity(Main.class);
        main.findViewById(R.id.battery).performClick();
        assertOpens(battery.class, main);
    }

    /**
     * Registers a fake app whose activity answers MAIN and DEFAULT plus the given categories,
     * labelled so the list can sort and show it.
     */
    private void addApp(String packageName, String label, String... categories) {
        ComponentName component = new ComponentName(packageName, packageName + ".Start");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String category : categories) {
            filter.addCategory(category);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void appListChoosesWhichAppsFlash() {
        // AsyncTasks run on the calling thread, so the app list is loaded before the assertions
        // read it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        addApp("com.zeta", "Zeta", Intent.CATEGORY_LAUNCHER);
        addApp("com.alpha", "Alpha", Intent.CATEGORY_LAUNCHER);
        // The home app also has CATEGORY_HOME and is left out, so two rows remain. Alpha sorts
        // before Zeta although Zeta was added first.
        addApp("com.home", "Home", Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_HOME);
        // A stored "Lock" marks an app as flashing, so Zeta starts checked. Turning a row on
        // stores "Lock"; turning it off stores the package name itself.
        preferences.edit().putString("com.zeta", "Lock").commit();
        MainActivity list = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        ListView apps = list.findViewById(R.id.installed_app_list);
        assertEquals(2, apps.getAdapter().getCount());
        View alpha = apps.getAdapter().getView(0, null, apps);
        View zeta = apps.getAdapter().getView(1, null, apps);
        assertEquals("Alpha", ((TextView) alpha.findViewById(R.id.app_name_tv)).getText().toString());
        assertEquals("Zeta", ((TextView) zeta.findViewById(R.id.app_name_tv)).getText().toString());
        assertFalse(((SwitchCompat) alpha.findViewById(R.id.checkBoxEdit)).isChecked());
        assertTrue(((SwitchCompat) zeta.findViewById(R.id.checkBoxEdit)).isChecked());

        alpha.findViewById(R.id.checkBoxEdit).performClick();
        assertEquals("Lock", preferences.getString("com.alpha", null));
        zeta.findViewById(R.id.checkBoxEdit).performClick();
        assertEquals("com.zeta", preferences.getString("com.zeta", null));

        // The custom action-bar button turns the "noti" preference off.
        list.getSupportActionBar().getCustomView().findViewById(R.id.n).performClick();
        assertFalse(preferences.getBoolean("noti", true));

        assertEquals(View.GONE, list.findViewById(R.id.banner_container).getVisibility());
        list.onBackPressed();
        assertOpens(Main.class, list);
        list = Robolectric.setupActivity(MainActivity.class);
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertOpens(Main.class, list);
    }

    @Test
    public void batteryThresholdShowsAndStoresThePercent() {
        battery screen = Robolectric.setupActivity(battery.class);
        SeekBar bar = screen.findViewById(R.id.seekBar1);
        TextView percent = screen.findViewById(R.id.textView2);
        // The bar stores the percent minus one: progress 19 shows the default 20%. Moving to 49
        // stores 50 under "bat" and shows "50%", and a reopened screen sets the bar back to 49.
        assertEquals(19, bar.getProgress());
        assertEquals("20%", percent.getText().toString());
        bar.setProgress(49);
        assertEquals(50, preferences.getInt("bat", 0));
        assertEquals("50%", percent.getText().toString());

        screen = Robolectric.setupActivity(battery.class);
        assertEquals(49, ((SeekBar) screen.findViewById(R.id.seekBar1)).getProgress());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertOpens(Main.class, screen);
        screen = Robolectric.setupActivity(battery.class);
        screen.onBackPressed();
        assertOpens(Main.class, screen);
    }
}
