/*
 * Creates an AdMob adaptive banner anchored to the bottom center of the activity, shows or hides
 * it, and reports a successful load to the JavaScript side. setActivity must be called first. It
 * stores the activity in a static field that the static getAdSize reads, and only then builds,
 * loads and attaches the view. ADManager.getBannerHeight also calls getAdSize, so it depends on
 * that activity as well. This object is its own AdListener, and onAdLoaded is the only callback
 * that reaches the script side.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADBannerView extends AdListener {
    /**
     * Static, so it is shared with the static getAdSize. It is null until setActivity runs.
     */
    private static Activity _activity = null;
    private AdView _admobAdView = null;
    private boolean _is_visible = true;

    public ADBannerView(){
    }

    /**
     * google admob banner广告尺寸
     */
    public static AdSize getAdSize() {
        // 计算屏幕宽度
        Display display = _activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to density-independent units for the adaptive size. For example, 1080 px
        // at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        // 使用自适应尺寸
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(_activity, adWidth);
    }

    public static void onBannerSuccess() {
        // The script call must run on the engine's GL thread, not on the thread that delivered the
        // ad callback.
        Cocos2dxHelper.runOnGLThread(new BannerSuccessTask());
    }
    /**
     * 创建并加载banner广告
     */
    public void loaderAdView() {
        // A new AdView is created on every call. The field keeps only the latest one, so
        // setVisible reaches only that view.
        _admobAdView = new AdView(_activity);
        // 添加adlistener
        _admobAdView.setAdListener(this);
        // 设置id
        _admobAdView.setAdUnitId(ADConfig.ad_admob_bannerID);
        // 尺寸
        _admobAdView.setAdSize(getAdSize());
        // 创建请求
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts before the view is attached. The outcome arrives through the listener
        // methods below.
        _admobAdView.loadAd(adRequest);


        FrameLayout.LayoutParams layoutParamsA = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // WRAP_CONTENT lets the frame take the ad's own size, and gravity pins it bottom center.
        layoutParamsA.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // addContentView layers the banner over the existing content instead of replacing it.
        _activity.addContentView(_admobAdView, layoutParamsA);

    }

    public void setActivity(Activity pActivity) {
        // Must be stored before loaderAdView, because both the AdView constructor and getAdSize
        // read it.
        _activity = pActivity;
        loaderAdView();
    }

    public void setVisible(boolean pMode) {
        if (pMode == true) {
            Log.i("java_Ads_banner", "Admob Banner show");
        }
        else {
            Log.i("java_Ads_banner", "Admob Banner hide");
        }


        _is_visible = pMode;
        if (_admobAdView != null) {
            // GONE also frees the banner's layout space. Before the view exists, only the flag is
            // recorded.
            _admobAdView.setVisibility(pMode == true ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAdClicked() {
        // Code to be executed when the user clicks on an ad.
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when the user is about to return to the app after tapping on an ad.
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.
        Log.i("java_Ads_banner", "Admob Banner Fail");
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }

    @Override
    public void onAdLoaded() {
        Log.i("java_Ads_banner", "Admob Banner Success");
        // This is the only path that notifies the script side about the banner.
        onBannerSuccess();
    }

    /**
     * Static nested class, so the posted task holds no reference to the listener instance.
     */
    static class BannerSuccessTask implements Runnable {
        @Override
        public void run() {
            Cocos2dxJavascriptJavaBridge.evalString("ADManager.onBannerSuccess()");
        }
    }
}
