/* Stand-in for the AppLovin SDK (com.applovin): not the real SDK, it serves no ads.
 * A requested ad is received later, on the main looper, and held until it is shown. */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    private AppLovinAd heldAd;

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            heldAd = new AppLovinAd();
            listener.adReceived(heldAd);
        });
    }

    /** The stand-in's own: whether an ad was received and not yet shown. */
    public boolean holdsAd() {
        return heldAd != null;
    }

    /** The stand-in's own: the ad is shown and no longer held. */
    public void useUp(AppLovinAd ad) {
        if (ad == heldAd) {
            heldAd = null;
        }
    }
}
