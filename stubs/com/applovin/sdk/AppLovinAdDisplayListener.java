/* Stand-in for the AppLovin SDK (com.applovin): not the real SDK, it serves no ads. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
