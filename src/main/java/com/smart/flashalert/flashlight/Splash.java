/*
 * Runs the launch screen. It types the app name letter by letter, gathers ad consent, sets up the
 * Mobile Ads SDK and then picks the next screen. When the phone-state and camera permissions are
 * granted (plus the notification listener on Android 11 and above), a five-second countdown runs
 * and an app-open ad is shown before Main starts. Otherwise MainPermissionsActivity opens instead.
 * The consent callback, onCreate and an atomic flag together make the SDK setup and the permission
 * check run only once.
 */
package com.smart.flashalert.flashlight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentDebugSettings;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class Splash extends AppCompatActivity {
    /**
     * Length of the countdown started once all permissions are granted.
     */
    private static final long COUNTER_TIME_MILLISECONDS = 5000L;
    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    /**
     * getAndSet makes the first caller of initializeMobileAdsSdk win, so the SDK setup and the
     * permission check run at most once, even though both onCreate and the consent callback call
     * it.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Stays 0 until the countdown's first tick, so the consent callback's check of it passes
     * whenever the countdown hasn't started.
     */
    private long secondsRemaining;
    /**
     * The running countdown; onDestroy cancels it, so leaving the splash opens nothing.
     */
    private CountDownTimer countDownTimer;

    private boolean arePermissionsGranted(String[] permissions) {
        boolean allGranted = true;

        for (String permission : permissions) {
            // The loop stops at the first permission that isn't granted, and an empty array counts
            // as all granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        return allGranted;
    }

    private void checkAndRequestPermissions() {
        // Both permissions must be granted to skip the permission screen.
        String[] permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CAMERA"};
        boolean permissionsGranted = arePermissionsGranted(permissions);
        boolean allPermissionsGranted;
        // From Android 11 on, the notification listener must be enabled as well
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            allPermissionsGranted = permissionsGranted && this.isNotificationListenerEnabled();
        } else {
            allPermissionsGranted = permissionsGranted;
        }

        if (allPermissionsGranted) {
            createTimer(COUNTER_TIME_MILLISECONDS);
        } else {
            this.launchPermissionActivity();
        }

    }

    private void createTimer(long milliseconds) {
        // Ticks every 1000 ms; onTick only updates secondsRemaining, and all navigation happens in
        // onFinish.
        countDownTimer = new CountDownTimer(milliseconds, 1000L) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                secondsRemaining = 0L;
                ((MyApplication) getApplication()).showAdIfAvailable(Splash.this, new MyApplication.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        startMainActivity();
                    }
                });
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. For example, 4300 ms left gives toSeconds 4 plus 1,
                // which is 5.
                secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1L;
            }
        };
        countDownTimer.start();
    }

    private void initializeMobileAdsSdk() {
        if (!isMobileAdsInitializeCalled.getAndSet(true)) {
            // Without consent for ads, only the permission check runs.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                try {
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                } catch (Exception e) {
                    Log.e("AdsInitialization", "Failed to initialize Mobile Ads", e);
                }

                // The app-open ad is loaded here, before the countdown ends, so it can be ready
                // when onFinish asks to show it.
                MyApplication application = (MyApplication) this.getApplication();
                application.loadAd(this);
            }
            // Runs whether or not ads are allowed. It decides between the countdown and the
            // permission screen.
            checkAndRequestPermissions();
        }
    }

    private boolean isNotificationListenerEnabled() {
        return BackgroundManager.isNotificationListenerServiceEnabled(this);
    }

    private void launchMainActivity() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000L);
    }

    private void launchPermissionActivity() {
        // finish removes the splash from the back stack, so pressing back on the permission screen
        // doesn't return here.
        startActivity(new Intent(this, MainPermissionsActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // With a 100 ms delay, each character of the app name appears about a tenth of a second
        // apart.
        Typewriter textView = this.findViewById(R.id.textView);
        textView.setCharacterDelay(100L);
        textView.animateText(getString(R.string.app_name));
        (new ConsentDebugSettings.Builder(this)).addTestDeviceHashedId("TEST_DEVICE_HASHED_ID");
        // One shared consent manager built from the application context.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this.getApplicationContext());
        // Initialization runs if consent allows ads, or if the countdown isn't running; without
        // consent it only checks the permissions. A second call does nothing because of the flag.
        googleMobileAdsConsentManager.gatherConsent(this, (consentError) -> {
            if (googleMobileAdsConsentManager.canRequestAds()) {
                this.initializeMobileAdsSdk();
            }

            if (secondsRemaining <= 0L) {
                initializeMobileAdsSdk();
            }

        });
        // Handles consent already granted in an earlier session without waiting for the callback.
        // If the callback also fires, the flag turns its call into a no-op.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            this.initializeMobileAdsSdk();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if the permission check passed, so it can still be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void startMainActivity() {
        // finish keeps the splash off the back stack once Main is open.
        startActivity(new Intent(this, Main.class));
        this.finish();
    }
}
