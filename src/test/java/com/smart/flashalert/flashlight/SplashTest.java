/*
 * Tests of where Splash sends the user. With a permission missing, it goes straight to
 * MainPermissionsActivity. With camera, phone state and listener access granted, it waits while
 * the Typewriter types the title, then opens Main. Leaving during that wait starts nothing. The
 * last test checks that R's ids name the expected resources.
 */
package com.smart.flashalert.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Posted starts run only when the main looper idles, so it is idled before the next started
     * intent is read.
     */
    private Intent nextStarted(Splash splash) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutPermissionsOpensPermissionScreen() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals(MainPermissionsActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Consent is refused, so no app-open ad is asked for.
        assertTrue(ShadowLog.getLogsForTag("AppOpenAd").isEmpty());
    }

    private void grantEverything() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        PermissionsTest.grantListenerAccess();
    }

    @Test
    public void withEverythingGrantedOpensMainAfterCountdown() {
        grantEverything();
        Splash splash = Robolectric.setupActivity(Splash.class);
        // Nothing starts at once; five seconds of looper time let the title finish typing and Main
        // start.
        assertEquals(null, nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Flash Alert", ((Typewriter) splash.findViewById(R.id.textView)).getText().toString());
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheCountdownOpensNothing() {
        grantEverything();
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // Leaving two seconds into the wait and then running past the five-second mark must not
        // start Main from the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void resourceIdsEqualRJava() {
        assertEquals("fadein", app.getResources().getResourceEntryName(R.anim.fadein));
        assertEquals("anim", app.getResources().getResourceTypeName(R.anim.fadeout));
        assertEquals("activity_main", app.getResources().getResourceEntryName(R.layout.activity_main));
        assertEquals("Flash Alert", app.getString(R.string.app_name));
    }
}
