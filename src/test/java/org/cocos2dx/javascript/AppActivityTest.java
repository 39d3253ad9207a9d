/*
 * Checks what starting AppActivity does within setupActivity: the AppLovin SDK is initialised, the
 * banner, interstitial, rewarded and native ads all load, and a select_content event is logged.
 * The logged helper is static and package-visible so ADManagerTest can share it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * True when any log entry under the tag has exactly this message; a partial match does not
     * count.
     */
    static boolean logged(String pTag, String pMsg) {
        return ShadowLog.getLogsForTag(pTag).stream().anyMatch(pItem -> pItem.msg.equals(pMsg));
    }

    @Test
    public void startInitialisesAppLovinCreatesAndLoadsTheAdsAndLogsSelectContent() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        assertTrue(logged("AppLovinSdk", "mediation provider max"));
        assertTrue(logged("AppLovinSdk", "initialized"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the first view added to the content frame.
        assertTrue(content.getChildAt(0) instanceof AdView);
        assertTrue(logged("Cocos2dxJavascriptJavaBridge", "evalString ADManager.onBannerSuccess()"));
        assertTrue(logged("java_Ads_interstitial", "applovin Interstitial Success"));
        assertTrue(logged("Cocos2dxJavascriptJavaBridge", "evalString ADManager.onRewardVideoSuccess()"));
        assertTrue(logged("java_Ads_native", "Admob Native Success"));
        // Banner plus native ad view makes two; the interstitial and rewarded ads add no views.
        assertEquals(2, content.getChildCount());
        assertTrue(logged("FirebaseAnalytics", "logEvent select_content Bundle[{content_type=game_client}]"));
    }
}
