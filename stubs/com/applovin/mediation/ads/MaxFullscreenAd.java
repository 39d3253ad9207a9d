// Part of the AppLovin MAX stand-in: what its interstitial and rewarded ads share. A load always
// fills, on the main thread after the call.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

abstract class MaxFullscreenAd {
    MaxAdListener _listener;
    boolean _is_ready = false;

    public boolean isReady() {
        return _is_ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            _is_ready = true;
            _listener.onAdLoaded(null);
        });
    }
}
