/* Stand-in for the Unity Ads SDK (com.unity3d.ads): not the real SDK, it serves no ads.
 * The game's placements are the default ones, ready once initialisation is done (later, on the
 * main looper); a shown placement is watched to its end and is ready again after. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    private static final List<String> PLACEMENTS = Arrays.asList("video", "rewardedVideo");
    private static final Set<String> ready = new HashSet<>();
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        ready.clear();
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        Log.i("UnityAds", "initialized: " + gameId);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String placement : PLACEMENTS) {
                setReady(placement);
            }
        });
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            return;
        }
        Log.i("UnityAds", "placement shown: " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
            setReady(placementId);
        });
    }

    private static void setReady(String placementId) {
        ready.add(placementId);
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsReady(placementId);
        }
    }
}
