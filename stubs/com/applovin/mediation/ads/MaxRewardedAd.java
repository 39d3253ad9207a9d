// Stand-in for AppLovin MAX's rewarded ad: a load always fills (MaxFullscreenAd); the player watches
// each ad to the end.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAd {
    private MaxRewardedAdListener _rewardedListener;

    public static MaxRewardedAd getInstance(String pAdUnitId, Activity pActivity) {
        return new MaxRewardedAd();
    }

    public void setListener(MaxRewardedAdListener pListener) {
        _listener = _rewardedListener = pListener;
    }

    public void showAd() {
        if (_is_ready) {
            _is_ready = false;
            _rewardedListener.onAdDisplayed(null);
            _rewardedListener.onRewardedVideoStarted(null);
            _rewardedListener.onRewardedVideoCompleted(null);
            _rewardedListener.onUserRewarded(null, null);
            _rewardedListener.onAdHidden(null);
        }
    }
}
