// Stand-in for Google Mobile Ads' AdSize: an adaptive banner's height is worked out from its width,
// kept between 50 and 90 dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int _heightDp;

    private AdSize(int pHeightDp) {
        _heightDp = pHeightDp;
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context pContext, int pWidthDp) {
        return new AdSize(Math.max(50, Math.min(90, pWidthDp * 15 / 100)));
    }

    public int getHeightInPixels(Context pContext) {
        return Math.round(_heightDp * pContext.getResources().getDisplayMetrics().density);
    }
}
