/*
 * Shows full-screen ads from AdMob (interstitial and rewarded video), Unity Ads and AppLovin for
 * one Activity, using ad unit ids that ReadDataConfig loads. Construction reads the config, then
 * initAd sets up each network and starts the first loads. ShowControll, showPopUp and showVideo
 * pick a network from the weekday, a random choice and rotating counters. When the chosen network
 * has nothing ready, the show methods hand over to one another through fallBackTo, and the shared
 * fallbacks counter caps that chain. Loaded flags and the next loads are driven by each network's
 * callbacks, and a Loading dialog covers the short wait before an AdMob ad opens.
 */
package com.mo.jov;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Calendar;
import java.util.Random;

public class MojocController {
    /**
     * Set true by the AdMob interstitial and rewarded load callbacks, and set false when those ads
     * fail, open, close or are clicked; the show methods read them to choose between showing and
     * falling back.
     */
    private boolean isPopLoaded = false, isVidLoaded = false;
    private boolean isEnableShowPopup = true,
            isEnableShowVideo = true;
    private long timeLastShowvideo = 0;
    private long timeLastShowPopup = 0;
    /**
     * Unity Ads placement that showVideoUnity checks and shows.
     */
    private String interstitialPlacementId = "video";
    /**
     * Milliseconds from showing the loading dialog to posting hideDialog for an interstitial; the
     * rewarded video waits this plus 1000, so 4000 ms.
     */
    private static final int TIME_RESET_SHOWAD = 3000;
    private Activity activity;
    private Handler handler;
    private RewardedAd videoAd;
    private InterstitialAd interstitialAd;
    private AppLovinInterstitialAdDialog interstitiallovinAd;
    /**
     * Stores each AppLovin ad it receives in loadedAd; a failed load leaves the earlier value in
     * place.
     */
    private AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            loadedAd = appLovinAd;
            Log.d("TEST_T", "applovin loaded");
        }

        @Override
        public void failedToReceiveAd(int errorCode) {

        }
    };
    /**
     * Not cleared after a show, so isReady also asks the dialog whether an ad is ready to display.
     */
    private AppLovinAd loadedAd;
    private AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {

        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            Log.d("TEST_T","applovin close");
            // Closing an AppLovin ad requests a new AdMob interstitial and the next AppLovin ad.
            loadAd();
            loadAdlovin();
        }
    };
    private AppLovinAdVideoPlaybackListener adVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {

        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {

        }
    };

    private Loading loading;
    /**
     * Fallback hops of the show call in progress. Interstitial, Unity and AppLovin fall back to
     * each other in a cycle, so after two hops each of them has been tried once and the call ends.
     */
    private int fallbacks = 0;

    /**
     * Runs next only while fewer than two hops are in progress and undoes the count in finally, so
     * it is restored even if next throws. Example: the interstitial is not loaded, so the count
     * goes to 1 and Unity is tried; Unity is not ready, so the count goes to 2 and AppLovin is
     * tried; AppLovin's own fallback is then skipped. The count only covers work that runs inside
     * next.run(). Activity.runOnUiThread runs at once on the UI thread, but from any other thread
     * it posts the work, and by the time it runs the count is back to its earlier value.
     */
    private void fallBackTo(Runnable next) {
        if (fallbacks < 2) {
            fallbacks++;
            try {
                next.run();
            } finally {
                fallbacks--;
            }
        }
    }

    /**
     * Any exception during setup is swallowed, so the controller still exists but may have no ads
     * configured.
     */
    public MojocController(Activity activity) {
        try {
            this.activity = activity;
            handler = new Handler();
            loadAll();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call dismisses the dialog that loading holds and replaces it with a new one. hideDialog
     * dismisses whichever one the field holds when its delay runs.
     */
    private void showDialog() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loading != null) loading.dismiss();
                    loading = new Loading(activity);
                    loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    loading.setCancelable(false);
                    loading.show();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on the UI thread, so the new Handler is bound to the main looper. It closes whichever
     * Loading the field holds 300 ms later, even one that a later showDialog created.
     */
    private void hideDialog() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading.dismiss();
                        }
                    }, 300);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * initAd and loadAd run only after the config has loaded; onError does nothing, so on a config
     * failure no network is set up and every show call falls through with nothing ready.
     */
    private void loadAll() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReadDataConfig.getInstance().initData(activity, new ReadDataConfig.OnListenerInitData() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onComplete() {
                            Log.d("TEST_T", "Load data config complete..................");
                            initAd();
                            loadAd();
                        }
                    });
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Rotation positions for showPopUp and showVideo; each counts 1 to 4, then goes back to 0.
     */
    int countpopuup = 0;
    int countshowVid = 0;

    /**
     * Returns at once while the load is still running. The callbacks arrive later, after the
     * caller has stored the result in videoAd, and the identity check then ignores loads that a
     * newer call has replaced.
     */
    public RewardedAd createAndLoadRewardedAd(String idReward) {
        RewardedAd rewardedAd = new RewardedAd(activity,
                idReward);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            // Each call replaces videoAd, so only callbacks of the RewardedAd that videoAd still
            // holds update isVidLoaded.
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                if (rewardedAd == videoAd) isVidLoaded = true;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                if (rewardedAd == videoAd) isVidLoaded = false;

            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;

    }

    /**
     * If either config lookup throws, it returns before any network is set up. Each network after
     * that has its own try block, so a failure in one does not stop the rest.
     */
    private void initAd() {
        Adnet dataAdmob, dataUnity;
        try {
            Log.d("TEST_T", "initAd..................");
            dataAdmob = ReadDataConfig.getInstance().getAdsNet(Adtype.admob);
            dataUnity = ReadDataConfig.getInstance().getAdsNet(Adtype.unity);
        } catch (Exception ignored) {
            return;
        }
        //admob
        try {
            String idAdmob = dataAdmob.getidApp();
            if (!TextUtils.isEmpty(idAdmob)) {
                MobileAds.initialize(activity, idAdmob);
            }

        } catch (Exception ignored) {
        }
        //pop
        try {
            String idPopGG = dataAdmob.getidPopup();
            // The null check keeps the interstitial and its listener from being replaced if initAd
            // runs again.
            if (interstitialAd == null && !TextUtils.isEmpty(idPopGG)) {
                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(idPopGG);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d("TEST_T", "onAdLoaded()..................");
                        isPopLoaded = true;
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("TEST_T", "onAdFailedToLoad()....." + "with error code:" + "..........." + errorCode);
                        isPopLoaded = false;
                        super.onAdFailedToLoad(errorCode);
                    }

                    // Starts the next interstitial load and closes the loading dialog as soon as
                    // the ad is dismissed.
                    @Override
                    public void onAdClosed() {
                        Log.d("TEST_T", "interstitialAd_onAdClosed()..................");
                        loadPopAdmob();
                        hideDialog();
                        isPopLoaded = false;
                        super.onAdClosed();
                    }

                    // A click also clears the loaded flag, so the next show call falls back until
                    // onAdLoaded runs again.
                    @Override
                    public void onAdClicked() {
                        Log.d("TEST_T", "interstitialAd_onAdClicked");
                        isPopLoaded = false;
                        super.onAdClicked();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //video
        try {
            String idVideoGG = dataAdmob.getidVideo();
            videoAd = createAndLoadRewardedAd(idVideoGG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //unity
        try {
            // Unity is set up on the UI thread with test mode off. The listener only logs, so
            // readiness is checked later through UnityAds.isReady.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d("TEST_T", "init unity.................." + dataUnity.getidApp());
                        UnityAds.initialize(activity, dataUnity.getidApp(), false);
                        UnityAds.addListener(new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                Log.d("TEST_T", "onUnityAdsReady.................." + placementId);
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                                Log.d("TEST_T", "onUnityAdsError:" + message);
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }

        // Creates the AppLovin interstitial dialog, attaches the listeners whose adHidden starts
        // the next loads, and requests the first ad.
        try {
            //applovin
            interstitiallovinAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
        interstitiallovinAd.setAdDisplayListener(appLovinAdDisplayListener);
        interstitiallovinAd.setAdVideoPlaybackListener(adVideoPlaybackListener);
        loadAdlovin();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The result arrives in adLoadListener, which stores it in loadedAd.
     */
    private void loadAdlovin() {
        try {
            AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, adLoadListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If interstitiallovinAd was never created, the exception is caught and the result stays
     * false.
     */
    public boolean isReady() {
        boolean result = false;
        try {
            result = loadedAd != null && interstitiallovinAd.isAdReadyToDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shows the stored AppLovin ad when it is ready. Otherwise it requests another one and falls
     * back to the AdMob interstitial.
     */
    public void showAdLovin() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isReady()) {
                        interstitiallovinAd.showAndRender(loadedAd);
                    } else {
                        loadAdlovin();
                        fallBackTo(() -> showInterstitialAd());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread. When the placement is not ready, it hands over to AppLovin as
     * one fallback hop.
     */
    public void showVideoUnity() {
        try {
            if (UnityAds.isReady(interstitialPlacementId)) {
                Log.d("TEST_T", "showUnity..................");
                UnityAds.show(activity, interstitialPlacementId);
            } else {
                fallBackTo(() -> showAdLovin());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the interstitial load to the UI thread.
     */
    private void loadAd() {
        try {
            Log.d("TEST_T","loadAd..................");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadPopAdmob();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Skips the request while a load is running or an ad is already loaded, so repeated calls from
     * close, fallback and init paths never start a second load.
     */
    private void loadPopAdmob() {
        try {
            Log.d("TEST_T","loadPopAdmob..................");
            if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Rotation position for lastWeek, counting 1 to 3 and going back to 0; only Sunday, Friday and
     * Saturday calls advance it.
     */
    int week = 0;

    /**
     * DAY_OF_WEEK comes from the device's current date and time zone.
     */
    public void ShowControll() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Calendar cal = Calendar.getInstance();
                    int day = cal.get(Calendar.DAY_OF_WEEK);
                    // Sunday, Friday and Saturday use the lastWeek rotation. Monday to Thursday
                    // pick the popup or the video rotation at random, each with even odds.
                    switch (day) {
                        case Calendar.SUNDAY:
                            lastWeek();
                            break;
                        case Calendar.FRIDAY:
                            lastWeek();
                            break;
                        case Calendar.SATURDAY:
                            lastWeek();
                            break;
                        default:
                            if (new Random().nextBoolean()) {
                                showPopUp();
                            } else {
                                showVideo();
                            }
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Rotation over three calls. From week 0 it goes to 1 and shows the interstitial, then 2 shows
     * Unity, then 3 resets to 0 and shows the AdMob rewarded video.
     */
    private void lastWeek() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                week++;
                if (week == 1) {
                    showInterstitialAd();
                }
                if (week == 2) {
                    showVideoUnity();
                }
                if (week == 3) {
                    week = 0;
                    showVideoAdAdmob();
                }
            }
        });
    }

    /**
     * Rotation over four calls: interstitial, Unity, interstitial, then a random choice of
     * AppLovin or the interstitial, resetting the count to 0. It runs on the calling thread, and
     * each chosen method posts its own UI work.
     */
    public void showPopUp() {
        try {
            countpopuup++;
            if (countpopuup == 1) {
                showInterstitialAd();
            }
            if (countpopuup == 2) {
                showVideoUnity();
            }
            if (countpopuup == 3) {
                showInterstitialAd();
            }
            if (countpopuup == 4) {
                countpopuup = 0;
                if (new Random().nextBoolean()) {
                    showAdLovin();
                } else {
                    showInterstitialAd();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With an ad loaded, the dialog appears first and the interstitial opens 700 ms later;
     * hideDialog is posted for 3000 ms, and onAdClosed calls it again.
     */
    private void showInterstitialAd() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        Log.d("TEST_T","showInterstitialAd..................");
                        if (isPopLoaded) {
                            showDialog();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                   interstitialAd.show();
                                }
                            }, 700);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                }
                            }, TIME_RESET_SHOWAD);
                        } else {
                            // When nothing is loaded, a new AdMob request starts and this call
                            // falls through to Unity. Unity falls back to AppLovin, and AppLovin
                            // falls back here, until each of the three has been tried once.
                            loadPopAdmob();
                            fallBackTo(() -> showVideoUnity());
                        }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Rotation over four calls: AdMob rewarded, Unity, interstitial, then AdMob rewarded again,
     * after which the count resets to 0.
     */
    public void showVideo() {
        try {
            countshowVid++;
            if (countshowVid == 1) {
                showVideoAdAdmob();
            }
            if (countshowVid == 2) {
                showVideoUnity();
            }
            if (countshowVid == 3) {
                showInterstitialAd();
            }

            if (countshowVid == 4) {
                countshowVid = 0;
                showVideoAdAdmob();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The config is read on the calling thread and captured for the reload after close. When no
     * video is loaded, it starts a new load and goes to Unity directly, not through fallBackTo, so
     * Unity, AppLovin and the interstitial can each still be tried once.
     */
    private void showVideoAdAdmob() {
        Adnet dataAdmob = ReadDataConfig.getInstance().getAdsNet(Adtype.admob);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // isVidLoaded is cleared on open, close, reward and show failure, so one
                    // loaded video is shown at most once.
                    if (isVidLoaded) {
                        showDialog();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RewardedAdCallback adCallback = new RewardedAdCallback() {
                                    @Override
                                    public void onRewardedAdOpened() {
                                        // Ad opened.
                                        isVidLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdClosed() {
                                        // Ad closed.
                                        isVidLoaded = false;
                                        // Replaces videoAd with a fresh load; its load callback
                                        // sets isVidLoaded again once the ad arrives.
                                        videoAd = createAndLoadRewardedAd(dataAdmob.getidVideo());
                                    }

                                    @Override
                                    public void onUserEarnedReward(RewardItem reward) {
                                        isVidLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdFailedToShow(int errorCode) {
                                        // Ad failed to display
                                        isVidLoaded = false;
                                    }
                                };
                                // Runs 700 ms after the dialog appears.
                                videoAd.show(activity, adCallback);
                            }
                        }, 700);
                        // Posted 4000 ms after the dialog appears, which is longer than the
                        // interstitial's 3000 ms delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                            }
                        }, TIME_RESET_SHOWAD + 1000);
                    } else {
                        videoAd = createAndLoadRewardedAd(dataAdmob.getidVideo());
                        showVideoUnity();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }
}
