/*
 * Gates entry to Main. The camera and phone-state permissions must be granted and, from Android 11
 * (R) up, this app must be an enabled notification listener before startButton is shown. onResume
 * checks both conditions again on every return. onRequestPermissionsResult updates the button
 * after the prompt and sets returningFromPrompt, which the following onResume clears. A native ad
 * also loads behind a shimmer placeholder: its success callback fills and stores the ad, and its
 * failure callback only hides the shimmer. Pressing the button opens Main and finishes this
 * activity.
 */
package com.smart.flashalert.flashlight;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import common.BaseActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MainPermissionsActivity extends BaseActivity {
    /**
     * hasAllPermissions requires every entry here to be granted, and onResume requests them all in
     * one prompt.
     */
    private static final String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE };

    private Button startButton;

    /**
     * Set when the permission prompt answers, so the resume that follows does not ask again.
     */
    private boolean returningFromPrompt;

    ShimmerFrameLayout shimmerLayout;
    private NativeAd nativeAd;

    String adUnitId =  "YOUR_PERMISSIONS_NATIVE_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_permitions);

        // Must be assigned in onCreate because onResume, which always follows, sets its
        // visibility.
        startButton = findViewById(R.id.goToNewActivityButton);

        shimmerLayout = findViewById(R.id.shimmer_container);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        NativeAdView nativeAdView = findViewById(R.id.adspermission);
        View adContainer = nativeAdView;

        loadNativeAd(this,nativeAdView, adContainer);

        startButton.setOnClickListener(this::onStartClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the state is checked again on return from the permission prompt
        // or from system settings. A refusal is asked again only on a later resume, not on the
        // return from the prompt. Request code 200 is not checked in the result callback.
        if (!hasAllPermissions()) {
            if (!returningFromPrompt) {
                requestPermissions(requiredPermissions, 200);
            }
            startButton.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isNotificationListenerEnabled()) {
            showNotificationAccessDialog();
            startButton.setVisibility(View.GONE);
        } else {
            startButton.setVisibility(View.VISIBLE);
        }
        // Cleared at the end so only the first resume after a prompt skips asking.
        returningFromPrompt = false;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        returningFromPrompt = true;
        // Applies the same condition as onResume. For example, on Android 12 with both permissions
        // granted but no listener access, the toast shows and the button stays hidden, and the
        // resume that follows opens the notification dialog.
        if (hasAllPermissions() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || isNotificationListenerEnabled())) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "All permissions are required to proceed", Toast.LENGTH_SHORT).show();
            startButton.setVisibility(View.GONE);
        }
    }

    private boolean hasAllPermissions() {
        for (String permission : requiredPermissions) {
            // Returns false at the first permission not granted, so one denial is enough to hide
            // the button.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        // The setting holds colon-separated flattened component names, such as
        // "a.b/.Listener:c.d/.Other". It is null when no value is stored, and then the method
        // returns false.
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            for (String name : flat.split(":")) {
                // Entries that cannot be parsed give null and are skipped. Only the package is
                // compared, so any listener service of this app counts.
                ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null && pkgName.equals(cn.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showNotificationAccessDialog() {
        // The dialog cannot be cancelled, so OK is the only way out. Returning from the settings
        // screen triggers onResume, which checks the access again.
        new AlertDialog.Builder(this)
                .setTitle("Enable Notification Access")
                .setMessage("Flash Alert needs Notification Access to detect calls and SMS.")
                .setPositiveButton("OK", (dialog, which) -> onOpenSettingsClicked(dialog, which))
                .setCancelable(false)
                .show();
    }

    private void onOpenSettingsClicked(DialogInterface dialog, int which) {
        openNotificationSettings();
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        startActivity(intent);
    }

    private void onStartClicked(View v) {
        openMainActivity();
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, Main.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back in Main does not return here.
        finish();
    }

    private void onNativeAdLoaded(View adContainer, NativeAdView nativeAdView, Activity activity, NativeAd nativeAd) {
        Log.d("Admob", "AdMob Native Advanced Loaded!");
        this.nativeAd = nativeAd;

        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        populateNativeAdView(nativeAd, nativeAdView);

        // An ad that arrives after destruction is released here, because onDestroy has already
        // run.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no ad loaded, so nothing is released in that case.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            // Each RuntimeException, including a failed TextView cast or a missing call-to-action
            // view, is caught so setNativeAd below still runs.
            if (adView.getHeadlineView() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.getHeadlineView().setSelected(true);
            }
            if (adView.getBodyView() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            } else {
                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        adView.setNativeAd(nativeAd);
    }

    public void loadNativeAd(Activity activity, NativeAdView nativeAdView, View adContainer) {
        try {
            // The asset views are registered before the request so populateNativeAdView can read
            // them back through the getters.
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The request is asynchronous. The success and failure callbacks both use shimmerLayout,
        // which onCreate assigns before this call.
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> onNativeAdLoaded(adContainer, nativeAdView, activity, nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("Admob", "AdMob Native Advanced Failed to Load! " + loadAdError.getCode() + ": " +loadAdError.getMessage());

                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build().loadAd(new AdRequest.Builder().build());
    }

}
