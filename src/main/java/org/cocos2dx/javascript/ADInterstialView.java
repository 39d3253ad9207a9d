/*
 * Wraps one AppLovin MAX interstitial ad and tries to keep one loaded. setActivity creates the ad
 * for the given activity, registers this object as its listener and starts the first load. After
 * each close or failed display, the ad is loaded again. showInterstitial shows the ad only when it
 * reports ready; otherwise it asks for a load, so that call shows nothing. The other callbacks
 * only log.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Listener for its own MaxInterstitialAd. _activity is static and shared by all instances.
 */
public class ADInterstialView implements MaxAdListener {
    static Activity _activity = null;
    private MaxInterstitialAd _interstitialAd = null;

    public ADInterstialView(){

    }

    /**
     * Must run before showInterstitial, because it creates the ad that showInterstitial reads;
     * each call builds a new ad and replaces the activity for every instance.
     */
    public void setActivity(Activity pActivity) {
        _activity = pActivity;

        _interstitialAd = new MaxInterstitialAd(ADConfig.ad_applovin_interstitialID, _activity);
        _interstitialAd.setListener(this);
        loaderInterstitial();
    }

    private void loaderInterstitial() {
        Log.i("java_Ads_interstitial", "applovin Interstitial load");
        _interstitialAd.loadAd();
    }

    /**
     * Loads one instead when none is ready.
     */
    public void showInterstitial() {
        if (_interstitialAd.isReady()) {
            _interstitialAd.showAd();
        }
        else {
            loaderInterstitial();
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.i("java_Ads_interstitial", "applovin Interstitial Success");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // A failed load is only logged here and is not retried; the next showInterstitial call
        // that finds no ready ad asks for a load again.
        Log.i("java_Ads_interstitial", "applovin Interstitial Fail code = " + error.getCode() + " msg = " + error.getMessage());
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.i("java_Ads_interstitial", "applovin Interstitial display");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.i("java_Ads_interstitial", "applovin Interstitial click");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.i("java_Ads_interstitial", "applovin Interstitial close");
        // Interstitial ad is hidden. Pre-load the next ad.
        loaderInterstitial();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.i("java_Ads_interstitial", "applovin Interstitial display Fail msg = " + error.getMessage());
        // Reloads at once so the next showInterstitial call can find an ad ready.
        loaderInterstitial();
    }
}
