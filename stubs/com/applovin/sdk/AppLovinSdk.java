// Stand-in for the AppLovin SDK: it logs its mediation provider and its initialisation.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public interface SdkInitializationListener {
    }

    public static AppLovinSdk getInstance(Context pContext) {
        return new AppLovinSdk();
    }

    public void setMediationProvider(String pProvider) {
        Log.i("AppLovinSdk", "mediation provider " + pProvider);
    }

    public static void initializeSdk(Context pContext, SdkInitializationListener pListener) {
        Log.i("AppLovinSdk", "initialized");
    }
}
