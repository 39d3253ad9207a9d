/*
 * Drives the static ADManager calls the game's scripts make. Each test starts from a fresh
 * AppActivity built by Robolectric, which wires up ADManager in onCreate. Results are read from
 * ShadowLog entries, including the script callbacks the bridge logs. Tests also read the children
 * of the content frame, the intents the activity started, the latest dialog and the latest toast.
 * Some tests call ADManager's reward listener directly to reach paths a normal show does not take.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.stream.Collectors;

/**
 * The bridge calls as the game's scripts make them, on the app that AppActivity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    private AppActivity _activity;

    @Before
    public void setUp() {
        _activity = Robolectric.setupActivity(AppActivity.class);
    }

    /**
     * True once the bridge has logged a no-argument call to that ADManager callback:
     * "onBannerSuccess" matches the message "evalString ADManager.onBannerSuccess()".
     */
    private static boolean scriptGot(String pCallback) {
        return logged("Cocos2dxJavascriptJavaBridge", "evalString ADManager." + pCallback + "()");
    }

    /**
     * Counts exact message matches under a tag, so a test can tell a second load or display apart
     * from the first.
     */
    private static long count(String pTag, String pMsg) {
        return ShadowLog.getLogsForTag(pTag).stream().filter(pItem -> pItem.msg.equals(pMsg)).count();
    }

    /**
     * Returns the first child of the given type in the activity's content frame, where the ads are
     * added, and fails the test when there is none.
     */
    private <T extends View> T contentChild(Class<T> pClass) {
        ViewGroup content = _activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (pClass.isInstance(content.getChildAt(i))) {
                return pClass.cast(content.getChildAt(i));
            }
        }
        throw new AssertionError("no " + pClass.getSimpleName());
    }

    /**
     * Takes the next intent the activity started off Robolectric's queue, so repeated calls return
     * successive intents, and null once none is left.
     */
    private Intent nextStarted() {
        return shadowOf(_activity).getNextStartedActivity();
    }

    @Test
    public void bannerLoadsAtBottomCentreAndShowsAndHides() {
        AdView banner = contentChild(AdView.class);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(scriptGot("onBannerSuccess"));

        ADManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        ADManager.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-xxhdpi")
    public void bannerHeightFollowsTheScreenWidthAndDensity() {
        // 411 dp wide gives a 61 dp banner, 183 px at density 3.
        assertEquals(183, ADManager.getBannerHeight());
    }

    @Test
    public void rewardVideoShowsAndClosesWithTheReward() {
        assertTrue(scriptGot("onRewardVideoSuccess"));

        ADManager.showRewardVideo();
        // The ad is watched to the end, so the user is rewarded and the close sends
        // onRewardVideoCloseComplete instead of onRewardVideoClose.
        assertTrue(logged("java_Ads_rewardvideo", "applovin RewardedVideo UserRewarded"));
        assertTrue(scriptGot("onRewardVideoCloseComplete"));
        assertFalse(scriptGot("onRewardVideoClose"));

        // The next ad is still loading: a show does nothing.
        ADManager.showRewardVideo();
        assertEquals(1, count("java_Ads_rewardvideo", "applovin RewardedVideo display"));

        // Idling the main looper runs the posted reload, so the ad is ready again and the third
        // show displays it: 1 becomes 2.
        shadowOf(Looper.getMainLooper()).idle();
        ADManager.showRewardVideo();
        assertEquals(2, count("java_Ads_rewardvideo", "applovin RewardedVideo display"));
    }

    @Test
    public void rewardVideoClosedWithoutTheRewardSendsClose() {
        // A display followed straight by a hide, with no reward in between, models a player
        // closing the video early.
        ADManager._rewardvideo.onAdDisplayed(null);
        ADManager._rewardvideo.onAdHidden(null);
        assertTrue(scriptGot("onRewardVideoClose"));
        assertFalse(scriptGot("onRewardVideoCloseComplete"));
    }

    @Test
    public void rewardVideoRetriesFailedLoadsAfter2To32SecondsAndReloadsAfterAFailedDisplay() throws Exception {
        MaxError error = new MaxError() {
            public int getCode() { return -1; }
            public String getMessage() { return "no fill"; }
        };
        // Six failures in a row: the logged retry delays double from 2 s to 32 s, then start again
        // at 2 s.
        for (int i = 0; i < 6; i++) {
            ADManager._rewardvideo.onAdLoadFailed(ADConfig.ad_applovin_rewardVideoID, error);
        }
        // Each delay is the text after "timer: " in a log message, joined with commas.
        String timers = ShadowLog.getLogsForTag("java_Ads_rewardvideo").stream()
                .filter(pItem -> pItem.msg.contains("timer: ")).map(pItem -> pItem.msg.replaceAll(".*timer: ", ""))
                .collect(Collectors.joining(","));
        assertEquals("2,4,8,16,32,2", timers);

        // The two 2 s retries load again.
        Thread.sleep(3000);
        // One load from startup plus the two retries due after 2 s gives 3; the 4 to 32 s retries
        // have not fired yet.
        assertEquals(3, count("java_Ads_rewardvideo", "applovin RewardedVideo load"));

        ADManager._rewardvideo.onAdDisplayFailed(null, error);
        // A failed display reloads at once with no delay, so 3 becomes 4.
        assertEquals(4, count("java_Ads_rewardvideo", "applovin RewardedVideo load"));
    }

    @Test
    public void interstitialShowsWhenReadyThenLoadsTheNext() {
        ADManager.showAdmobInterstitial();
        // A single show both displays and closes the ad within the same call.
        assertTrue(logged("java_Ads_interstitial", "applovin Interstitial display"));
        assertTrue(logged("java_Ads_interstitial", "applovin Interstitial close"));
        // One load at startup, and one after the close that the show caused.
        assertEquals(2, count("java_Ads_interstitial", "applovin Interstitial load"));
    }

    @Test
    public void nativeAdIsHiddenUntilShownAndClosed() {
        NativeAdView nativeAd = contentChild(NativeAdView.class);
        assertEquals(View.GONE, nativeAd.getVisibility());
        // The headline TextView is the native view's first child and holds the ad's headline.
        assertEquals("Ad", ((TextView) nativeAd.getChildAt(0)).getText().toString());

        ADManager.showNative();
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        ADManager.closeNative();
        assertEquals(View.GONE, nativeAd.getVisibility());
    }

    @Test
    public void firebaseLogsInfoAndLevelEvents() {
        ADManager.addFirebaseInfo("name");
        ADManager.addFirebaseLevel(7);
        // An info event is named by its argument and carries name=1; a level event is level_up
        // with the level; both carry character.
        assertTrue(logged("FirebaseAnalytics", "logEvent name Bundle[{name=1, character=character}]"));
        assertTrue(logged("FirebaseAnalytics", "logEvent level_up Bundle[{level=7, character=character}]"));
    }

    @Test
    public void reviewIsRequestedThenLaunched() {
        ADManager.showReview();
        // Requesting the review flow and launching it both complete within the showReview call, so
        // both logs are there without idling.
        assertTrue(logged("show_review", "show Review Success"));
        assertTrue(logged("show_review", "show Review submit Success"));
    }

    @Test
    public void ratePromptAndStoreLinksOpenTheStoreApp() {
        ADManager.showCommon();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers a button click through a Handler message, so the looper is idled
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertEquals("market://details?id=org.cocos2dx.javascript", intent.getDataString());
        // The rate link opens this app's store page and is pinned to the Play Store package.
        assertEquals("com.android.vending", intent.getPackage());

        ADManager.onMore();
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", nextStarted().getDataString());

        // A link passed in is opened as given, again pinned to the store package.
        ADManager.onOpenOther("market://details?id=com.example.other");
        intent = nextStarted();
        assertEquals("market://details?id=com.example.other", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void storeLinksWithoutAStoreAppOnlyLog() {
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, so every store link fails here.
        shadowOf(_activity.getApplication()).checkActivities(true);
        ADManager.onCommon();
        ADManager.onMore();
        ADManager.onOpenOther("market://details?id=com.example.other");
        // Each of the three calls logs once, giving 3.
        assertEquals(3, count("common", "store no found!"));
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        ADManager.onYinSiZhengCe();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(ADConfig.privacy_policy_url, intent.getDataString());
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void localeCodesAreTheDevices() {
        // The fr-rCA qualifier sets the device locale; the language and the country come back as
        // separate codes.
        assertEquals("fr", ADManager.getLanguage());
        assertEquals("CA", ADManager.getCountry());
    }

    @Test
    public void screenshotIsSavedToTheGalleryAndAttachedToTheEmail() throws Exception {
        String path = ADManager.getSDPictures();
        assertEquals(_activity.getExternalFilesDir(null) + "/injectiondoctor.png", path);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A real 4×4 PNG is written at the path first, so the send has a picture to save.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ADManager.sendEmailPrintScreen(path);
        // After the save, _pic_url holds the gallery entry's content URI, and the query proves
        // that the row exists.
        Uri saved = Uri.parse(ADManager._pic_url);
        try (Cursor cursor = _activity.getContentResolver().query(saved, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
        }
        assertEquals("Saved to gallery", ShadowToast.getTextOfLatestToast());
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email intent travels inside the chooser's EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("E-mail", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Here is the best app for you!", email.getStringExtra(Intent.EXTRA_TEXT));
        // The attachment is that same gallery URI.
        assertEquals(saved, email.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aMissingPictureIsNotSavedNorAttached() {
        // Nothing is written at the path, so the save fails, the toast says so and the email goes
        // out without an attachment.
        ADManager.sendEmailPrintScreen(ADManager.getSDPictures());
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertFalse(email.hasExtra(Intent.EXTRA_STREAM));
    }
}
