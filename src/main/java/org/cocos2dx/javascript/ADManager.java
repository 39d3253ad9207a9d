/*
 * Static entry points for ads, analytics, store links, locale queries and screenshots. setActivity
 * stores the activity, starts the AppLovin SDK, creates and initializes each ad view, and logs a
 * Firebase event. Every static method reads _activity, so setActivity must run first. Calls that
 * touch views or dialogs are posted to the UI thread as small Runnable tasks, and those tasks read
 * the static view fields when they run.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdSize;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.FileNotFoundException;
import java.util.Locale;

public class ADManager {
    /**
     * Package-private and static, written only by setActivity. Every static method here
     * dereferences it.
     */
    static Activity _activity = null;
    /**
     * Holds a file path after getSDPictures, a content URI string after savePrintScreen succeeds,
     * or null after it fails.
     */
    static String _pic_url;

    public static ADNativeView _native;
    public static ADInterstialView _interstitial;
    public static ADBannerView _banner;
    public static ADRewardVideoView _rewardvideo;


    public ADManager() {

    }

    public void setActivity(Activity pActivity) {
        _activity = pActivity;

        // The mediation provider is set before initializeSdk. A null listener means no
        // initialization callback is received.
        AppLovinSdk.getInstance( _activity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( _activity, null );

        // Each view loads its ad inside its own setActivity, so loading begins here, one view
        // after another.
        _banner = new ADBannerView();
        _banner.setActivity(pActivity);

        _interstitial = new ADInterstialView();
        _interstitial.setActivity(pActivity);

        _rewardvideo = new ADRewardVideoView();
        _rewardvideo.setActivity(pActivity);

        _native = new ADNativeView();
        _native.setActivity(pActivity);

        initFirebase();
    }

    private void initFirebase() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
        Bundle params = new Bundle();
        params.putString("content_type", "game_client");
        mFirebaseAnalytics.logEvent("select_content", params);
    }

    /**
     * pInfo serves as both the event name and a parameter key with value 1. For example, "shop"
     * logs event shop with character=character and shop=1.
     */
    public static void addFirebaseInfo(String pInfo) {
        Log.i("java_", "addFirebaseInfo---" + pInfo);
        
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
        Bundle selectInfo = new Bundle();
        selectInfo.putString("character",  "character"); // 角色名称
        selectInfo.putLong(pInfo, 1);
        mFirebaseAnalytics.logEvent(pInfo, selectInfo);
    }

    /**
     * Logs a level_up event. For example, pNum 5 sends level=5.
     */
    public static void addFirebaseLevel(int pNum) {
        Log.i("java_", "addFirebaseLevel---" + pNum);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(_activity);
        Bundle selectInfo = new Bundle();
        selectInfo.putString("character",  "character"); // 角色名称
        selectInfo.putLong("level", pNum);
        mFirebaseAnalytics.logEvent("level_up", selectInfo);
    }

    public static void showRewardVideo() {
        Log.i("java_", "showRewardVideo");
        _activity.runOnUiThread(new ShowRewardVideoTask());
    }
    /**
     * Only logs; it does nothing else.
     */
    public static void addRewardVideo() {
        Log.i("java_", "addRewardVideo");
    }

    public static void showAdmobInterstitial() {
        Log.i("java_", "showAdmobInterstitial");
        
        _activity.runOnUiThread(new ShowAdmobInterstitialTask());
    }

    public static void showBanner() {
        Log.i("java_", "showBanner");

        _activity.runOnUiThread(new ShowBannerTask());
    }
    public static void hideBanner() {
        Log.i("java_", "hideBanner");

        _activity.runOnUiThread(new HideBannerTask());
    }

    /**
     * Computed fresh from the same adaptive size the banner uses, so the result does not depend on
     * the banner having loaded.
     */
    public static int getBannerHeight() {
        AdSize adSize = ADBannerView.getAdSize();
        int tBannerHeight = adSize.getHeightInPixels(_activity);
        Log.i("java_", "getBannerHeight---" + tBannerHeight);
        return tBannerHeight;
    }

    public static void showReview() {
        Log.i("java_", "showReview");

        // Play in-app review runs in two asynchronous steps, request and then launch. Both
        // listeners fire later, after this method returns.
        ReviewManager reviewManager = ReviewManagerFactory.create(_activity);
        reviewManager.requestReviewFlow().addOnCompleteListener(requestTask -> {
            if (requestTask.isSuccessful()) {
                // We can get the ReviewInfo object
                Log.i("show_review", "show Review Success");

                ReviewInfo reviewInfo = requestTask.getResult();
                reviewManager.launchReviewFlow(_activity, reviewInfo).addOnCompleteListener(submitTask -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    Log.i("show_review", "show Review submit Success");
                });
            } else {
                // There was some problem, continue regardless of the result.
                Log.i("show_review", "show Review Fail");
            }
        });
    }

    public static void showNative() {
        Log.i("java_", "showNative");

        _activity.runOnUiThread(new ShowNativeTask());
    }

    public static void closeNative() {
        Log.i("java_", "closeNative");

        _activity.runOnUiThread(new CloseNativeTask());
    }

    /**
     * Only logs; it shows nothing.
     */
    public static void showCBInterstitial() {
        Log.i("java_", "showCBInterstitial");
    }


    public static void showCommon() {
        Log.i("java_", "showCommon");
        _activity.runOnUiThread(new ShowCommonTask());
    }
    /**
     * Opens this app's store page through the market scheme. If the store app is absent,
     * startActivity throws, and the exception is caught and logged.
     */
    public static void onCommon() {
        Log.i("java_", "onCommon");

        Uri tUri;

        try {
            tUri=Uri.parse( "market://details?id=" + _activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, tUri);
            // Restricts the intent to the store package, so no other app can handle the link.
            intent.setPackage("com.android.vending");
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.i("common", "store no found!");
        }
    }
    /**
     * Same store-only pattern as onCommon, for a fixed developer page.
     */
    public static void onMore() {
        Uri tUri;

        try {
            tUri=Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
            Intent intent = new Intent(Intent.ACTION_VIEW, tUri);
            intent.setPackage("com.android.vending");
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.i("common", "store no found!");
        }
    }

    public static void onYinSiZhengCe() {
        Log.i("java_", "onYinSiZhengCe");
        _activity.runOnUiThread(new PrivacyPolicyTask());
    }

    /**
     * Any URL string is accepted, but the intent is limited to the store app. If that app cannot
     * take it, the exception is logged.
     */
    public static void onOpenOther(String pUrl) {
        Log.i("java_", "onOpenOther---" + pUrl);

        Uri tUri;

        try {
            tUri=Uri.parse(pUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, tUri);
            intent.setPackage("com.android.vending");
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.i("common", "store no found!");
        }
    }


    /**
     * Returns the default locale's lowercase language code, for example "en".
     */
    public static String getLanguage() {
        String cTag = Locale.getDefault().getLanguage();

        Log.i("java_", "getLanguage---" + cTag);
        
        return cTag;
    }

    /**
     * Returns the default locale's country code, for example "US", or an empty string if the
     * locale has none.
     */
    public static String getCountry() {
        String cTag = Locale.getDefault().getCountry();

        Log.i("java_", "getCountry---" + cTag);

        return cTag;
    }

    public static String getSDPictures() {
        // Builds a path in the app-specific external files directory and keeps it in _pic_url.
        _pic_url = _activity.getExternalFilesDir(null) + "/injectiondoctor.png";
        Log.i("java_", "getSDPictures---" + _pic_url);
        return _pic_url;
    }
    public static void savePrintScreen(String pPath) {
        Log.i("java_", "savePrintScreen---" + pPath);

        try {
            // insertImage returns the new content URI string, replacing _pic_url. If it throws
            // FileNotFoundException, _pic_url is cleared, so no earlier picture is sent.
            _pic_url = MediaStore.Images.Media.insertImage(_activity.getContentResolver(), pPath, "injectiondoctor", "save");
        } catch (FileNotFoundException e) {
            _pic_url = null;
        }

        // The toast runs on the UI thread and reads _pic_url after the assignment above, so it
        // reports this save's outcome.
        _activity.runOnUiThread(new SavePrintScreenTask());
    }

    public static void sendEmailPrintScreen(String pPath) {
        // Saving first leaves _pic_url holding the new content URI, or null, before it is
        // attached.
        savePrintScreen(pPath);

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "E-mail");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Here is the best app for you!");
        // With no saved image, the mail is still sent, with only subject and text.
        if (_pic_url != null)
            emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(_pic_url));
        // NEW_TASK lets the chooser start from this context even outside an activity task stack.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("image/*");
        // The chooser lets the user pick which app sends the message.
        _activity.startActivity(Intent.createChooser(emailIntent, "E-mail"));
    }

    /**
     * Each task reads its static view field at run time, so it uses whatever setActivity created.
     * Before setActivity, that field is null.
     */
    static class ShowRewardVideoTask implements Runnable {
        @Override
        public void run() {
            _rewardvideo.showRewardVideo();
        }
    }

    static class ShowAdmobInterstitialTask implements Runnable {
        @Override
        public void run() {
            _interstitial.showInterstitial();
        }
    }

    static class ShowBannerTask implements Runnable {
        @Override
        public void run() {
            _banner.setVisible(true);
        }
    }

    static class HideBannerTask implements Runnable {
        @Override
        public void run() {
            _banner.setVisible(false);
        }
    }

    static class ShowNativeTask implements Runnable {
        @Override
        public void run() {
            _native.setVisible(true);
        }
    }

    static class CloseNativeTask implements Runnable {
        @Override
        public void run() {
            _native.setVisible(false);
        }
    }

    /**
     * Rate prompt. Its accepting button opens this app's store page, the other just closes it.
     */
    static class ShowCommonTask implements Runnable {
        @Override
        public void run() {
            // Must run on the UI thread, which is why showCommon posts this task. The null
            // listener on Later only dismisses the dialog.
            new AlertDialog.Builder(_activity)
                    .setMessage("Enjoying the game? Please rate it!")
                    .setPositiveButton("Rate", (pDialog, pWhich) -> onCommon())
                    .setNegativeButton("Later", null)
                    .show();
        }
    }

    static class PrivacyPolicyTask implements Runnable {
        @Override
        public void run() {
            try {
                // Not limited to any package, so any app that handles the URL can open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ADConfig.privacy_policy_url));
                _activity.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Log.i("common", "browser no found!");
            }
        }
    }

    static class SavePrintScreenTask implements Runnable {
        @Override
        public void run() {
            // Reports the latest save result: null means the save failed.
            Toast.makeText(_activity, _pic_url != null ? "Saved to gallery" : "Not saved", Toast.LENGTH_SHORT).show();
        }
    }
}
