/* Stand-in for the AdMob SDK (com.google.android.gms.ads): not the real SDK, it serves no ads. */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
