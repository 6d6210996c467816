/* Stand-in for the AdMob SDK (com.google.android.gms.ads): not the real SDK, it serves no ads.
 * Callbacks come later on the main looper; a shown ad is closed at once. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loading, loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        if (TextUtils.isEmpty(adUnitId)) {
            main.post(() -> adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST));
            return;
        }
        loading = true;
        // Every request with an id succeeds in this stub, on the next looper turn; the real SDK
        // loads over the network and may fail.
        main.post(() -> {
            loading = false;
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("AdMob", "interstitial shown: " + adUnitId);
        main.post(() -> adListener.onAdClosed());
    }
}
