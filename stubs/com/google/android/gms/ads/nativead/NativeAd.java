// Stand-in for Google Mobile Ads' native ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd pNativeAd);
    }

    public String getHeadline() {
        return "Ad";
    }
}
