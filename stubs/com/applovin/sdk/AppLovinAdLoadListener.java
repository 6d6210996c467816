/* Stand-in for the AppLovin SDK (com.applovin): not the real SDK, it serves no ads. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
