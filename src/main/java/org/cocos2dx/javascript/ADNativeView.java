/*
 * Loads one AdMob native ad when setActivity runs. When the ad arrives, builds a view that shows
 * its headline in a TextView and adds it, centred, over the activity's content. _is_visible keeps
 * the last setVisible request, so a call made before the ad arrives still decides whether the new
 * view starts shown or gone. Calls made after the ad arrives switch the view directly.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Registers itself as the listener of the AdLoader it creates. The loaded ad is added over the
 * content and stays hidden until setVisible(true).
 */
public class ADNativeView implements NativeAd.OnNativeAdLoadedListener {
    private static Activity _activity = null;
    private NativeAdView _nativeAdView = null;
    private boolean _is_visible = false;

    public ADNativeView(){
    }

    public void setActivity(Activity pActivity) {
        _activity = pActivity;

        AdLoader adLoader = new AdLoader.Builder(_activity, ADConfig.ad_admob_nativeAd).forNativeAd(this).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onNativeAdLoaded(NativeAd pNativeAd) {
        Log.i("java_Ads_native", "Admob Native Success");

        // Each delivered ad gets a new view, and _nativeAdView then points at the newest one.
        _nativeAdView = new NativeAdView(_activity);
        TextView headlineView = new TextView(_activity);
        headlineView.setText(pNativeAd.getHeadline());
        _nativeAdView.addView(headlineView);
        _nativeAdView.setHeadlineView(headlineView);
        _nativeAdView.setNativeAd(pNativeAd);
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        _nativeAdView.setVisibility(_is_visible == true ? View.VISIBLE : View.GONE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        _activity.addContentView(_nativeAdView, layoutParams);
    }

    public void setVisible(boolean pMode) {
        if (pMode == true) {
            Log.i("java_Ads_native", "Admob Native show");
        }
        else {
            Log.i("java_Ads_native", "Admob Native hide");
        }

        _is_visible = pMode;
        // Null until onNativeAdLoaded runs; the flag stored above is applied then.
        if (_nativeAdView != null) {
            _nativeAdView.setVisibility(pMode == true ? View.VISIBLE : View.GONE);
        }
    }
}
