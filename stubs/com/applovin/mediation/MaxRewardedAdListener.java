// Stand-in for AppLovin MAX's MaxRewardedAdListener.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd pAd, MaxReward pReward);
    void onRewardedVideoStarted(MaxAd pAd);
    void onRewardedVideoCompleted(MaxAd pAd);
}
