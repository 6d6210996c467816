/* Stand-in for the AppLovin SDK (com.applovin): not the real SDK, it serves no ads. */
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
