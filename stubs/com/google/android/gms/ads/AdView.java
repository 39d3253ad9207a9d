// Stand-in for Google Mobile Ads' banner view: a load always fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener _listener;

    public AdView(Context pContext) {
        super(pContext);
    }

    public void setAdListener(AdListener pListener) {
        _listener = pListener;
    }

    public void setAdUnitId(String pAdUnitId) {}

    public void setAdSize(AdSize pAdSize) {}

    public void loadAd(AdRequest pRequest) {
        _listener.onAdLoaded();
    }
}
