/*
 * Drives the controller that MainActivity creates, with the main looper running posted tasks only
 * when a test idles it, so loads, shows and dialog steps happen at points the test picks. Shows
 * are seen through Log lines tagged AdMob, UnityAds and AppLovin, which logs() gathers and shown()
 * narrows to shows. Tests assert which network each repeated call of a show method picks, the
 * fallbacks taken when that network has nothing loaded, and the exact timing of the loading
 * dialog.
 */
package com.mo.jov;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the controller that MainActivity creates shows, with the ad SDKs' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MojocControllerTest {
    // The ids in src/main/assets/config.json, as the stand-ins log them.
    static final String INTERSTITIAL = "AdMob interstitial shown: ca-app-pub-3940256099942544/1033173712";
    static final String REWARDED = "AdMob rewarded shown: ca-app-pub-3940256099942544/5224354917";
    static final String UNITY = "UnityAds placement shown: video";
    static final String APPLOVIN = "AppLovin interstitial shown";

    private MainActivity activity;
    private MojocController controller;

    /** The app starts; the main looper has not yet run the first loads. */
    @Before
    public void start() {
        // create() only: the activity is neither started nor resumed, and what was posted to the
        // main looper waits until a test idles it.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        controller = activity.mojocController;
    }

    /** Runs what is posted, the loading dialog's 4.3 s included. */
    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the stand-ins logged: each SDK, its own line. */
    static List<String> logs(String... tags) {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Tags must match exactly; each kept line is the tag, a space and the message, the
            // form the constants above are written in.
            if (asList(tags).contains(item.tag)) {
                logs.add(item.tag + " " + item.msg);
            }
        }
        return logs;
    }

    static List<String> shown() {
        List<String> shown = logs("AdMob", "UnityAds", "AppLovin");
        shown.removeIf(line -> !line.contains(" shown"));
        return shown;
    }

    @Test
    public void startInitialisesEveryNetworkFromTheConfig() {
        idle();
        // Only AdMob and Unity log an initialisation line here, each with its id from the config
        // asset.
        assertEquals(asList("AdMob initialized: ca-app-pub-3940256099942544~3347511713",
                "UnityAds initialized: 1234567"), logs("AdMob", "UnityAds"));
        assertTrue(UnityAds.isReady("video"));
        assertTrue(controller.isReady());
        controller.showPopUp();
        idle();
        controller.showVideo();
        idle();
        assertEquals(asList(INTERSTITIAL, REWARDED), shown());
    }

    @Test
    public void showControllFollowsTheDayOfTheWeek() {
        idle();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Friday, Saturday and Sunday count as the week's end: then three ShowControll calls must
        // show the interstitial, Unity's video and the rewarded ad and leave both counters at 0;
        // on other days the counters must add up to 3 and what shows is not checked.
        boolean lastWeek = day == Calendar.SUNDAY || day == Calendar.FRIDAY || day == Calendar.SATURDAY;
        for (int call = 0; call < 3; call++) {
            controller.ShowControll();
            idle();
        }
        assertEquals(lastWeek ? 0 : 3, controller.countpopuup + controller.countshowVid);
        if (lastWeek) {
            assertEquals(asList(INTERSTITIAL, UNITY, REWARDED), shown());
        }
    }

    @Test
    public void showPopUpCyclesThroughItsRotation() {
        idle();
        for (int call = 0; call < 5; call++) {
            controller.showPopUp();
            idle();
        }
        List<String> shown = shown();
        // All five calls must show something; the fourth may come from AppLovin or the
        // interstitial, and both pass.
        assertEquals(5, shown.size());
        assertEquals(asList(INTERSTITIAL, UNITY, INTERSTITIAL), shown.subList(0, 3));
        assertTrue(asList(APPLOVIN, INTERSTITIAL).contains(shown.get(3)));
        assertEquals(INTERSTITIAL, shown.get(4));
    }

    @Test
    public void showVideoCyclesThroughItsRotation() {
        idle();
        for (int call = 0; call < 5; call++) {
            controller.showVideo();
            idle();
        }
        // The rewarded ad shown on the fourth call is there again for the fifth, after a single
        // idle().
        assertEquals(asList(REWARDED, UNITY, INTERSTITIAL, REWARDED, REWARDED), shown());
    }

    @Test
    public void showVideoUnityFallsBackToAppLovinWhileUnityIsNotReady() {
        idle();
        controller.showVideoUnity();
        // No idle between the calls: UnityAds.show takes the placement out of the ready set and
        // puts it back only in a posted task, so the second call finds Unity not ready and shows
        // AppLovin.
        controller.showVideoUnity();
        assertEquals(asList(UNITY, APPLOVIN), shown());
    }

    @Test
    public void showAdLovinFallsBackToTheInterstitialAndRequestsTheNextAd() {
        idle();
        controller.showAdLovin();
        assertFalse(controller.isReady());
        // With the AppLovin ad used up, this call shows the interstitial; the idle() after it
        // delivers the next AppLovin ad, making isReady true again.
        controller.showAdLovin();
        idle();
        assertEquals(asList(APPLOVIN, INTERSTITIAL), shown());
        assertTrue(controller.isReady());
    }

    @Test
    public void interstitialShowsBehindTheLoadingDialogUntilItCloses() {
        idle();
        controller.showPopUp();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof Loading && loading.isShowing());
        // The 699 ms and 1 ms steps pin the show to exactly 700 ms after the call, so the dialog
        // closes at 1000 ms.
        idleFor(699);
        assertEquals(emptyList(), shown());
        idleFor(1);
        assertEquals(asList(INTERSTITIAL), shown());
        // The stand-in closes the ad at once; the dialog goes 300 ms later.
        idleFor(299);
        assertTrue(loading.isShowing());
        idleFor(1);
        assertFalse(loading.isShowing());
    }

    @Test
    public void showsThatOverlapLeaveNoLoadingDialogBehind() {
        idle();
        controller.showPopUp();
        Dialog first = ShadowDialog.getLatestDialog();
        // Called while the popup's show still waits behind its dialog; both ads must show and no
        // dialog may stay open.
        controller.showVideo();
        idle();
        assertEquals(asList(INTERSTITIAL, REWARDED), shown());
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardedShowsBehindTheLoadingDialogAndIsRequestedAgainWhenNotLoaded() {
        // Before the first loads arrive, the first call requests a new rewarded ad and falls back
        // to Unity, which is not ready either; the fourth call shows the new ad.
        for (int call = 0; call < 3; call++) {
            controller.showVideo();
            idle();
        }
        controller.showVideo();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idleFor(700);
        // The first call showed nothing, so these are the second call's Unity video, the third's
        // interstitial and the fourth's rewarded ad.
        assertEquals(asList(UNITY, INTERSTITIAL, REWARDED), shown());
        // This dialog stays until 4300 ms after the call (700 to the show, then 3599 and 1),
        // though the rewarded ad's close callbacks are posted right after its show.
        idleFor(3599);
        assertTrue(loading.isShowing());
        idleFor(1);
        assertFalse(loading.isShowing());
    }

    @Test
    public void showCallsWithNothingLoadedYetShowNothing() {
        // Nothing posted has run yet, so nothing is ready, and the later idle() must not turn any
        // of these calls into a late show.
        controller.ShowControll();
        controller.showPopUp();
        controller.showVideo();
        controller.showVideoUnity();
        controller.showAdLovin();
        idle();
        assertEquals(emptyList(), shown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fallbacksReachTheOnlyNetworkReady() {
        // The first loads arrive in the order asked for: rewarded, Unity, AppLovin, interstitial.
        while (!UnityAds.isReady("video")) {
            // Stops once Unity's placement is ready, before the AppLovin ad and the interstitial
            // arrive, so showAdLovin can only show Unity.
            shadowOf(getMainLooper()).runOneTask();
        }
        controller.showAdLovin();
        assertEquals(asList(UNITY), shown());
    }
}
