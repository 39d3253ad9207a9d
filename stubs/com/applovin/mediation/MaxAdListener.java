// Stand-in for AppLovin MAX's MaxAdListener.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd pAd);
    void onAdLoadFailed(String pAdUnitId, MaxError pError);
    void onAdDisplayed(MaxAd pAd);
    void onAdClicked(MaxAd pAd);
    void onAdHidden(MaxAd pAd);
    void onAdDisplayFailed(MaxAd pAd, MaxError pError);
}
