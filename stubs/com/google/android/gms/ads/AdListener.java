// Stand-in for Google Mobile Ads' AdListener: the callbacks ADBannerView overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError pAdError) {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
}
