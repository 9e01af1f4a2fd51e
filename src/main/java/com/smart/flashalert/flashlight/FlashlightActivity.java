/*
 * Hosts the flashlight screen. On a first start onCreate puts a FlashlightFragment into
 * fragment_container, then shows a shimmer placeholder and starts loading a native ad.
 * loadNativeAd registers the ad's asset views and sends the request. On success onNativeAdLoaded
 * hides the shimmer, stores the ad and fills the view through populateNativeAdView; on failure the
 * listener only hides the shimmer. shimmerLayout is shared by onCreate and both callbacks, so it
 * must be assigned before loadNativeAd runs. The stored ad is released in onDestroy.
 */
package com.smart.flashalert.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import common.BaseActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.smart.flashalert.flashlight.fragments.FlashlightFragment;

public class FlashlightActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    String adUnitId = "YOUR_FLASHLIGHT_NATIVE_AD_UNIT_ID";
    ShimmerFrameLayout shimmerLayout;
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashlight);

        // On a recreate, such as a rotation, savedInstanceState is non-null and the fragment
        // manager restores the existing fragment, so no new one replaces it.
        if (savedInstanceState == null){
            showFragment(new FlashlightFragment());
        }
        // Assigned before loadNativeAd because its success and failure callbacks both use this
        // field.
        shimmerLayout = findViewById(R.id.shimmer_container);

        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        NativeAdView nativeAdView = findViewById(R.id.ads);
        // The same view is both the one populated with ad assets and the container made visible on
        // success.
        View adContainer = nativeAdView;
        Log.d("Admob" , "native adview: "+ nativeAdView);
        loadNativeAd(this,nativeAdView, adContainer);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the ad failed or had not arrived, so nothing is released in those cases.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Takes a View parameter, which is the form a layout's android:onClick handler requires.
     */
    public void onBackBtnPressed(View view){
        onBackPressed();
    }

    private void showFragment(Fragment fragment){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }


    private void onNativeAdLoaded(View adContainer, NativeAdView nativeAdView, Activity activity, NativeAd nativeAd) {
        Log.d("Admob", "AdMob Native Advanced Loaded!");
        // Keeping the reference lets onDestroy release the ad later.
        this.nativeAd = nativeAd;

        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        populateNativeAdView(nativeAd, nativeAdView);

        // An ad that arrives after the activity is destroyed is released here; one that arrives
        // before is released in onDestroy. The views above have already been filled by then.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
    }


    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            // The headline and body views are null-checked, but the call-to-action view is used
            // directly. A RuntimeException from any step, including a cast to TextView, is caught
            // and logged so setNativeAd below still runs.
            if (adView.getHeadlineView() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                // Selecting the TextView is what starts marquee scrolling when the view is set up
                // for it.
                adView.getHeadlineView().setSelected(true);
            }
            if (adView.getBodyView() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            } else {
                // INVISIBLE keeps the button's layout space, so the ad's layout does not shift as
                // it would with GONE.
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Kept outside the try so the ad is attached to the view even if filling the text failed.
        adView.setNativeAd(nativeAd);
    }

    public void loadNativeAd(Activity activity, NativeAdView nativeAdView, View adContainer) {
        try {
            // The asset views must be registered before an ad arrives, because
            // populateNativeAdView reads them back through the getters. A failure here is logged
            // and loading still goes ahead.
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The request is asynchronous. forNativeAd passes each loaded ad to onNativeAdLoaded
        // together with the views and activity captured here.
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> onNativeAdLoaded(adContainer, nativeAdView, activity, nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The error code and message are joined with no separator, so code 3 with
                        // message "No fill" logs as "3No fill".
                        Log.d("Admob", "AdMob Native Advanced Failed to Load! " + loadAdError.getCode() + loadAdError.getMessage());
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build().loadAd(new AdRequest.Builder().build());
    }

}
