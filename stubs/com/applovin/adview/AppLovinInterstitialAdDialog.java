/* Stand-in for the AppLovin SDK (com.applovin): not the real SDK, it serves no ads.
 * A shown ad is watched to its end and hidden, later, on the main looper. */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdVideoPlaybackListener adVideoPlaybackListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        adVideoPlaybackListener = listener;
    }

    public boolean isAdReadyToDisplay() {
        return sdk.getAdService().holdsAd();
    }

    public void showAndRender(AppLovinAd ad) {
        sdk.getAdService().useUp(ad);
        Log.i("AppLovin", "interstitial shown");
        new Handler(Looper.getMainLooper()).post(() -> {
            adDisplayListener.adDisplayed(ad);
            adVideoPlaybackListener.videoPlaybackBegan(ad);
            adVideoPlaybackListener.videoPlaybackEnded(ad, 100, true);
            adDisplayListener.adHidden(ad);
        });
    }
}
