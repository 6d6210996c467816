/* Stand-in for the AdMob SDK (com.google.android.gms.ads): not the real SDK, it serves no ads. */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public abstract void onRewardedAdLoaded();

    public abstract void onRewardedAdFailedToLoad(int errorCode);
}
