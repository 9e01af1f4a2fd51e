/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service that cannot
 * be reached. Initialisation completes, every ad load reports a network failure to its listener on
 * the main thread, and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always posts a network failure to the ad listener and never a native ad, unlike the SDK,
     * which requests one from the ad service.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            LoadAdError.reportNoNetwork(adListener::onAdFailedToLoad);
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
