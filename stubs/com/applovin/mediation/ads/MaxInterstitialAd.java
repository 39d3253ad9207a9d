// Stand-in for AppLovin MAX's interstitial ad: a load always fills (MaxFullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String pAdUnitId, Activity pActivity) {}

    public void setListener(MaxAdListener pListener) {
        _listener = pListener;
    }

    public void showAd() {
        if (_is_ready) {
            _is_ready = false;
            _listener.onAdDisplayed(null);
            _listener.onAdHidden(null);
        }
    }
}
