// Stand-in for Google Mobile Ads' AdLoader: a native ad load always fills.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener _listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener pListener) {
        _listener = pListener;
    }

    public void loadAd(AdRequest pRequest) {
        // Fills at once, synchronously, whereas Google Mobile Ads loads asynchronously and can
        // fail.
        _listener.onNativeAdLoaded(new NativeAd());
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener _listener;

        public Builder(Context pContext, String pAdUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener pListener) {
            _listener = pListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(_listener);
        }
    }
}
