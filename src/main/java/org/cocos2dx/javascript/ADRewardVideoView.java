/*
 * Loads and shows an AppLovin MAX rewarded ad, retries failed loads after a growing delay, and
 * reports results to the script side on the GL thread. setActivity creates the ad and starts the
 * first load. Hiding the ad or failing to display it both start the next load. _is_complete is
 * cleared before each show and set in onUserRewarded. onAdHidden reads it to choose between the
 * rewarded-close and plain-close script callbacks.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADRewardVideoView implements MaxRewardedAdListener {
    /**
     * Static, so it is shared across instances. setActivity sets it before the ad is created.
     */
    static Activity _activity = null;
    private MaxRewardedAd _rewardVideo = null;
    private boolean _is_complete = false;
    /**
     * Retry delay in seconds, doubled before each retry. Starting at 1, failures wait 2, 4, 8, 16,
     * 32, then 64 exceeds 32 and resets to 2.
     */
    private int _againTime = 1;
    private final Timer _timer = new Timer();

    public ADRewardVideoView(){

    }

    private void initRewardVideo() {
        // Gets the rewarded ad for the configured unit and registers this object for all of its
        // callbacks.
        _rewardVideo = MaxRewardedAd.getInstance(ADConfig.ad_applovin_rewardVideoID, _activity);
        _rewardVideo.setListener(this);
    }

    /**
     * Package-private so RetryLoadTask can call it from the timer thread.
     */
    final void loaderRewardVideo() {
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo load");
        _rewardVideo.loadAd();
    }
    private void loaderRewardVideoFailAgain() {
        // applovin 需要在这里主动load
        _againTime *= 2;
        if (_againTime > 32) {
            _againTime = 2;
        }
        // _againTime秒后重新加载
        // All retries share _timer, so the tasks run on its one thread. Delay in ms: 2 s gives
        // 2000.
        _timer.schedule(new RetryLoadTask(this), _againTime * 1000);

        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo fail again load, timer: " + _againTime);
    }

    public static void onRewardVideoSuccess() {
        Cocos2dxHelper.runOnGLThread(new RewardVideoSuccessTask());
    }
    public static void onRewardVideoClose() {
        Cocos2dxHelper.runOnGLThread(new RewardVideoCloseTask());
    }
    public static void onRewardVideoCloseComplete() {
        Cocos2dxHelper.runOnGLThread(new RewardVideoCloseCompleteTask());
    }

    public void setActivity(Activity pActivity) {
        _activity = pActivity;

        initRewardVideo();
        loaderRewardVideo();
    }

    public void showRewardVideo() {
        // If no ad is ready, nothing is shown and no callback is sent.
        if(_rewardVideo.isReady()) {
            // Cleared before showing, so a reward from an earlier show cannot mark this one
            // complete.
            _is_complete = false;
            _rewardVideo.showAd();
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Rewarded ad is ready to be shown. '_rewardVideo.isReady()' will now return 'true'
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo Succress");
        onRewardVideoSuccess();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Rewarded ad failed to load. We recommend retrying with exponentially higher
        // delays up to a maximum delay (in this case 32 seconds).
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo Fail code = " + error.getCode() + " msg = " + error.getMessage());
        // This is the only path that schedules a delayed retry.
        loaderRewardVideoFailAgain();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo display");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo click");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo close");
        // Preloads the next ad before reporting the close to the script side.
        loaderRewardVideo();
        // Rewarded ad is hidden. Pre-load the next ad.
        if(_is_complete)
            onRewardVideoCloseComplete();
        else
            onRewardVideoClose();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo display Fail msg = " + error.getMessage());
        // Reloads after the failure but sends no close callback, so the script side hears nothing
        // for this show.
        loaderRewardVideo();
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        // Rewarded ad was displayed and user should receive the reward
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo UserRewarded");
        // Read by onAdHidden when the ad closes.
        _is_complete = true;
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo Started");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        Log.i("java_Ads_rewardvideo", "applovin RewardedVideo Completed");
    }

    static class RewardVideoSuccessTask implements Runnable {
        @Override
        public void run() {
            Cocos2dxJavascriptJavaBridge.evalString("ADManager.onRewardVideoSuccess()");
        }
    }

    static class RewardVideoCloseTask implements Runnable {
        @Override
        public void run() {
            Cocos2dxJavascriptJavaBridge.evalString("ADManager.onRewardVideoClose()");
        }
    }

    static class RewardVideoCloseCompleteTask implements Runnable {
        @Override
        public void run() {
            Cocos2dxJavascriptJavaBridge.evalString("ADManager.onRewardVideoCloseComplete()");
        }
    }

    /**
     * Holds the view and calls its load on the Timer's single background thread.
     */
    static class RetryLoadTask extends TimerTask {
        private final ADRewardVideoView _view;

        RetryLoadTask(ADRewardVideoView pView) {
            _view = pView;
        }

        @Override
        public void run() {
            _view.loaderRewardVideo();
        }
    }
}
