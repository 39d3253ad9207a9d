/*
 * Mutable static ad unit IDs and the privacy URL. The banner and rewarded ads read their IDs when
 * they are created, so any change must come before setActivity.
 */
package org.cocos2dx.javascript;

public class ADConfig {

    // 插屏id
    public static String ad_applovin_interstitialID = "YOUR_APPLOVIN_INTERSTITIAL_ID";
    public static String ad_admob_bannerID = "YOUR_ADMOB_BANNER_ID";
    public static String ad_admob_nativeAd = "YOUR_ADMOB_NATIVE_ID";
    public static String ad_applovin_rewardVideoID  = "YOUR_APPLOVIN_REWARDED_ID";
    // 隐私政策
    public static String privacy_policy_url = "https://example.com/privacy-policy";
    
}
