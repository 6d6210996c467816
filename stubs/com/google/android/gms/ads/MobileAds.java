/* Stand-in for the AdMob SDK (com.google.android.gms.ads): not the real SDK, it serves no ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("AdMob", "initialized: " + applicationCode);
    }
}
