// Stand-in for Google Mobile Ads' native ad view: a FrameLayout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context pContext) {
        super(pContext);
    }

    public void setHeadlineView(View pView) {}

    public void setNativeAd(NativeAd pNativeAd) {}
}
