// Stand-in for Firebase Analytics: it logs each event with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context pContext) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String pName, Bundle pParams) {
        Log.i("FirebaseAnalytics", "logEvent " + pName + " " + pParams);
    }
}
