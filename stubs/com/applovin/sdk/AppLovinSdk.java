/* Stand-in for the AppLovin SDK (com.applovin): not the real SDK, it serves no ads. */
package com.applovin.sdk;

import android.content.Context;

/** One SDK for the app. */
public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context application;
    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk(Context application) {
        this.application = application;
    }

    public static AppLovinSdk getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new AppLovinSdk(application);
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
