/*
 * Application subclass that publishes itself as a static context once onCreate runs and holds at
 * most one app-open ad. loadAd starts a request only when no ad is cached or loading.
 * showAdIfAvailable shows the cached ad and drops it once it is dismissed or fails, so each loaded
 * ad is shown once, and another loadAd is needed for the next. The completion listener is always
 * called, straight away when there is no ad.
 */
package com.smart.flashalert.flashlight;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the application context for the receivers and services, and the app-open ad that Splash
 * shows before Main.
 */
public class MyApplication extends Application {
    private static Context appContext;
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public void loadAd(Activity activity) {
        // isLoadingAd stops overlapping requests while one is in flight, and a cached ad blocks
        // reloading until it has been shown.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(activity, getString(R.string.admob_open_app), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the flag lets a later loadAd try again; nothing is cached.
                        isLoadingAd = false;
                        Log.d("AppOpenAd", "Failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        // With no cached ad, including while one is still loading, the caller continues at once
        // instead of waiting.
        if (appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        // Both outcomes drop the reference before notifying, so the listener may call loadAd and
        // get a new request.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                onShowAdCompleteListener.onShowAdComplete();
            }
        });
        appOpenAd.show(activity);
    }
}
