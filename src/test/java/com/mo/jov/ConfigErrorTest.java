/*
 * Starts the app with assets that lack config.json, makes every show call and checks that nothing
 * is initialised or shown and that the activity keeps running.
 */
package com.mo.jov;

import static android.os.Looper.getMainLooper;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app with no ad config; a class of its own, so no SDK stand-in was initialised before. */
@RunWith(RobolectricTestRunner.class)
public class ConfigErrorTest {
    /** The app, with assets that hold no config. */
    public static class NoConfigActivity extends MainActivity {
        @Override
        public AssetManager getAssets() {
            // System assets hold no config.json, so ReadDataConfig.initData fails to open it,
            // calls onError and leaves every network without ids.
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void missingConfigInitialisesNoNetworkAndShowsNothing() {
        MainActivity activity = Robolectric.buildActivity(NoConfigActivity.class).setup().get();
        MojocController controller = activity.mojocController;
        controller.ShowControll();
        controller.showPopUp();
        controller.showVideo();
        controller.showVideoUnity();
        controller.showAdLovin();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The list is not narrowed to shows, so an initialisation line under any of the three tags
        // would fail this too.
        assertEquals(emptyList(), MojocControllerTest.logs("AdMob", "UnityAds", "AppLovin"));
        assertFalse(controller.isReady());
        assertFalse(activity.isFinishing());
    }
}
