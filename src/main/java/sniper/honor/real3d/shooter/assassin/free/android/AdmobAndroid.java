/*
 * Wraps Google Mobile Ads for a Unity game with two interstitial slots, one static and one video,
 * plus one rewarded video, and each request carries Vungle mediation extras. init must run first
 * with the host Activity: it creates the ads, posts listener setup to the UI thread and starts a
 * repeating Timer. Each slot has a load state that its load method sets to loading and that its
 * listener moves to success or failed. The timer reloads every failed slot, closing an
 * interstitial counts it and reloads that slot, and rewarded events are forwarded to Unity through
 * UnitySendMessage.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;
import com.vungle.mediation.VungleInterstitialAdapter;

import java.util.Timer;
import java.util.TimerTask;

// AdMob
// Vungle插頁廣告、獎勵廣告
public class AdmobAndroid {
    /**
     * Created in init; every other method reads these fields and the stored activity, so init must
     * be called before any of them.
     */
    private static InterstitialAd mInterstitialAdVideo;//插頁_影片
    private static InterstitialAd mInterstitialAdStatic;//插頁_圖片
    private static RewardedVideoAd mRewardedVideoAd;
    private static Activity activity;

    //多久執行一次
    private static int Schedule_Timer = 20 * 1000;

    /**
     * Load states form the sequence None 0, Ing 1, Success 2, Failed 3, each one derived by adding
     * 1 to the previous one.
     */
    private static int State_Load_None = 0;
    private static int State_Load_Ing = State_Load_None + 1;
    private static int State_Load_Success = State_Load_Ing + 1;
    private static int State_Load_Failed = State_Load_Success + 1;
    /**
     * Every slot starts at None, and the timer never loads a slot in that state, so the first load
     * of each slot must come from a caller.
     */
    private static int State_LoadInterstitial_Static = State_Load_None;//插頁_圖片廣告狀態
    private static int State_LoadInterstitial_Video = State_Load_None;//插頁_影片廣告狀態
    private static int State_LoadRewardVideo = State_Load_None;//獎勵影片廣告狀態
    /**
     * Incremented when either interstitial slot closes, so an ad is counted once it is dismissed,
     * not when it is shown.
     */
    private static int Count_InterstitialDisplay = 0;//插頁廣告顯示次數

    //admob插頁_圖片廣告ID
    private static String Static_Ad_Unit_ID = "YOUR_ADMOB_STATIC_AD_UNIT_ID";
    //admob插頁_影片廣告ID
    private static String Video_Ad_Unit_ID = "YOUR_ADMOB_VIDEO_AD_UNIT_ID";
    //admob獎勵影片廣告ID
    private static String RewardVideo_Ad_Unit_ID = "YOUR_ADMOB_REWARD_VIDEO_AD_UNIT_ID";
    //vungle插頁_影片廣告Placement ID
    private static String Vungle_Placement_ID_Video = "YOUR_VUNGLE_VIDEO_PLACEMENT_ID";
    //vungle插頁_圖片廣告Placement ID
    private static String Vungle_Placement_ID_Static = "YOUR_VUNGLE_STATIC_PLACEMENT_ID";
    //vungle獎勵影片廣告Placement ID
    private static String Vungle_Placement_ID_RewardVideo = "YOUR_VUNGLE_REWARD_VIDEO_PLACEMENT_ID";

    //timer
    private static Timer timer = null;

    //Admob初始化
    public static void init(Activity activity) {
        //activity
        AdmobAndroid.activity = activity;

        //ad
        mInterstitialAdStatic = new InterstitialAd(activity);
        // Ad unit ids are set here, before any loadAd call, because InterstitialAd takes its unit
        // id from the object rather than from the request.
        mInterstitialAdStatic.setAdUnitId(Static_Ad_Unit_ID);
        mInterstitialAdVideo = new InterstitialAd(activity);
        mInterstitialAdVideo.setAdUnitId(Video_Ad_Unit_ID);

        // The rewarded ad is the shared instance from MobileAds; its unit id is passed with each
        // loadAd call instead.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAdStatic.setAdListener(new AdListener() {
                    //關閉廣告
                    @Override
                    public void onAdClosed() {
                        // After counting, the same slot is reloaded at once so it can be shown
                        // again; the reload sets its state back to Ing.
                        Count_InterstitialDisplay++;
                        loadADInterstitialStatic();
                    }

                    //載入廣告失敗
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The change happens only from Ing, so a callback that arrives while the
                        // state is None or already resolved leaves it unchanged. Failed is what
                        // makes timerUpdate retry the slot.
                        if (State_LoadInterstitial_Static == State_Load_Ing) {
                            State_LoadInterstitial_Static = State_Load_Failed;
                        }
                    }

                    //廣告載入完成
                    @Override
                    public void onAdLoaded() {
                        // Success is recorded only from Ing; showADInterstitial itself asks the
                        // SDK through isLoaded rather than reading this state.
                        if (State_LoadInterstitial_Static == State_Load_Ing) {
                            State_LoadInterstitial_Static = State_Load_Success;
                        }
                    }
                });

                // The video slot follows the same state and reload pattern as the static slot, but
                // it has its own state field.
                mInterstitialAdVideo.setAdListener(new AdListener() {
                    //關閉廣告
                    @Override
                    public void onAdClosed() {
                        Count_InterstitialDisplay++;
                        loadADInterstitialVideo();
                    }

                    //載入廣告失敗
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (State_LoadInterstitial_Video == State_Load_Ing) {
                            State_LoadInterstitial_Video = State_Load_Failed;
                        }
                    }

                    //廣告載入完成
                    @Override
                    public void onAdLoaded() {
                        if (State_LoadInterstitial_Video == State_Load_Ing) {
                            State_LoadInterstitial_Video = State_Load_Success;
                        }
                    }
                });

                // Only start, reward, close and load results are handled; opened, completed and
                // left-application are received and ignored.
                mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    //開始播放
                    @Override
                    public void onRewardedVideoStarted() {
                        UIThread_AdmobRewardVideoPlayStart();
                    }

                    //開啟獎勵影片廣告
                    @Override
                    public void onRewardedVideoAdOpened() {
                    }

                    //獎勵影片廣告載入完成
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        // Once this is set, rewardVideoEnable returns 1 until the next
                        // loadADRewardVideo call resets the state to Ing.
                        if (State_LoadRewardVideo == State_Load_Ing) {
                            State_LoadRewardVideo = State_Load_Success;
                        }
                    }

                    //播放完成
                    @Override
                    public void onRewardedVideoCompleted() {
                    }

                    //關閉獎勵影片廣告
                    @Override
                    public void onRewardedVideoAdClosed() {
                        // Preload the next video ad.
                        loadADRewardVideo();
                        // The reload is posted before Unity hears of the close, and
                        // loadADRewardVideo sets Ing at once, so a query made by Unity after the
                        // close sees 0 until the new ad loads.
                        UIThread_AdmobRewardVideoClose();
                    }

                    //獎勵影片廣告獎勵
                    @Override
                    public void onRewarded(RewardItem reward) {
                        // The reward message is separate from the close message, so Unity may
                        // receive both for a single viewing.
                        UIThread_AdmobRewardVideoonRewarded();
                    }

                    //離開應用程序
                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                    }

                    //載入獎勵廣告失敗
                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        // Failed is picked up on the next timer tick, at most 20 seconds later,
                        // which then reloads the ad.
                        if (State_LoadRewardVideo == State_Load_Ing) {
                            State_LoadRewardVideo = State_Load_Failed;
                        }
                    }
                });
            }
        });

        // The listeners are posted to the UI thread first, so they are queued ahead of any load
        // that the timer or a caller posts afterwards.
        startTimer();
    }

    //開始計時器
    public static void startTimer() {
        // The null check keeps repeated calls from creating a second timer. onDestroy cancels it.
        if (timer == null) {
            // java.util.Timer runs its task on its own background thread; the load methods then
            // hand the SDK calls to the UI thread.
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timerUpdate();
                }
            };
            // The first check runs after 1000 ms, and later checks run every 20 × 1000 = 20000 ms.
            timer.schedule(timerTask, 1000, Schedule_Timer);
        }
    }

    //計時器更新
    public static void timerUpdate() {
        //確認插頁廣告狀態，若載入失敗則重新載入廣告
        if (State_LoadInterstitial_Static == State_Load_Failed) {
            // Only slots in Failed are retried; a slot in Ing is left alone, so a pending request
            // is never duplicated.
            loadADInterstitialStatic();
        }
        //確認插頁廣告狀態，若載入失敗則重新載入廣告
        if (State_LoadInterstitial_Video == State_Load_Failed) {
            loadADInterstitialVideo();
        }
        //確認獎勵廣告狀態，若載入失敗則重新載入廣告
        if (State_LoadRewardVideo == State_Load_Failed) {
            loadADRewardVideo();
        }
    }

    //onResume
    public static void onResume() {
        // The lifecycle calls are passed to the rewarded ad with the Activity that was stored by
        // init.
        mRewardedVideoAd.resume(activity);
    }

    //onPause
    public static void onPause() {
        mRewardedVideoAd.pause(activity);
    }

    //onDestroy
    public static void onDestroy() {
        if (timer != null) {
            // The timer is set to null after it is cancelled so that a later startTimer call
            // passes its null check and creates a new timer.
            timer.cancel();
            timer = null;
        }
        mRewardedVideoAd.destroy(activity);
    }


    //載入AdMob插頁廣告
    public static void loadADInterstitialStatic() {
        //admob廣告id狀態改為載入中
        State_LoadInterstitial_Static = State_Load_Ing;
        //在UI執行緒執行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each request carries a bundle with exactly one Vungle placement id, matching the
                // slot being loaded.
                String[] placementIds = {Vungle_Placement_ID_Static};
                //build bundle containing the placement IDs
                Bundle extras = new VungleExtrasBuilder(placementIds).build();
                // Instantiate an AdRequest.Builder and add the bundle to it.
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(VungleInterstitialAdapter.class, extras)
                        .build();
                //載入廣告
                mInterstitialAdStatic.loadAd(request);
            }
        });
    }

    //載入AdMob插頁_影片廣告
    public static void loadADInterstitialVideo() {
        //admob廣告id狀態改為載入中
        State_LoadInterstitial_Video = State_Load_Ing;
        //在UI執行緒執行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These extras are attached under VungleAdapter, whereas the static slot uses
                // VungleInterstitialAdapter.
                String[] placementIds = {Vungle_Placement_ID_Video};
                //build bundle containing the placement IDs
                Bundle extras = new VungleExtrasBuilder(placementIds).build();
                // Instantiate an AdRequest.Builder and add the bundle to it.
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(VungleAdapter.class, extras)
                        .build();
                //載入廣告
                mInterstitialAdVideo.loadAd(request);
            }
        });
    }

    //顯示AdMob插頁廣告
    public static void showADInterstitial(final boolean isStaticFirst) {
        //在UI執行緒執行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The preferred slot is shown if it is loaded; otherwise the other slot is tried,
                // and if neither is loaded nothing happens. For example, isStaticFirst false with
                // only the static ad loaded shows the static ad.
                if (isStaticFirst) {
                    //顯示圖片廣告
                    if (mInterstitialAdStatic.isLoaded()) {
                        mInterstitialAdStatic.show();
                    }
                    //顯示影片廣告
                    else if (mInterstitialAdVideo.isLoaded()) {
                        mInterstitialAdVideo.show();
                    }
                } else {
                    //顯示影片廣告
                    if (mInterstitialAdVideo.isLoaded()) {
                        mInterstitialAdVideo.show();
                    }
                    //顯示圖片廣告
                    else if (mInterstitialAdStatic.isLoaded()) {
                        mInterstitialAdStatic.show();
                    }
                }
            }
        });
    }

    //載入AdMob獎勵影片廣告
    public static void loadADRewardVideo() {
        //admob廣告id狀態改為載入中
        State_LoadRewardVideo = State_Load_Ing;
        //在UI執行緒執行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reward request pairs this one-id placement bundle with
                // RewardVideo_Ad_Unit_ID, which is passed into loadAd.
                String[] placementIds = {Vungle_Placement_ID_RewardVideo};
                //build bundle containing the placement IDs
                Bundle extras = new VungleExtrasBuilder(placementIds).build();
                //Instantiate an AdRequest.Builder and add the bundle to it.
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(VungleAdapter.class, extras)
                        .build();
                //載入廣告
                mRewardedVideoAd.loadAd(RewardVideo_Ad_Unit_ID, request);
            }
        });
    }

    //獎勵影片廣告是否能顯示
    public static int rewardVideoEnable() {
        // Returns an int, 1 or 0, for the Unity side, and it reads the tracked state, not
        // mRewardedVideoAd.isLoaded().
        if (State_LoadRewardVideo == State_Load_Success) {
            return 1;
        }
        return 0;
    }

    //顯示AdMob獎勵廣告
    public static void showADRewardVideo() {
        //在UI執行緒執行
        activity.runOnUiThread(new Runnable() {
            // If no ad is loaded, the call does nothing and Unity receives no callback, so callers
            // can check rewardVideoEnable beforehand.
            @Override
            public void run() {
                //確認獎勵廣告是否已經加載
                if (mRewardedVideoAd.isLoaded()) {
                    //顯示廣告
                    mRewardedVideoAd.show();
                }
            }
        });

    }

    //插頁廣告顯示次數
    public static int getCountInterstitialDisplay() {
        // The count accumulates across both slots for the life of the process, since it is static
        // and never reset.
        return Count_InterstitialDisplay;
    }


    //設置所有廣告聲音
    public static void setAudioMuted(boolean isMuted) {
        // setAppMuted is app-wide in the Mobile Ads SDK, so it affects every ad, not only these
        // slots.
        MobileAds.setAppMuted(isMuted);
    }

    //獎勵影片廣告關閉
    private static void UIThread_AdmobRewardVideoClose() {
        // UnitySendMessage targets the GameObject "UACommunication" with a method named like this
        // helper and passes an empty argument, and it is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //呼叫unity對應函數
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_AdmobRewardVideoClose", "");
            }
        });
    }

    //獎勵廣告獎勵
    private static void UIThread_AdmobRewardVideoonRewarded() {
        // This is sent from onRewarded and tells Unity to grant the reward, using the same target
        // object and an empty argument.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //呼叫unity對應函數
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_AdmobRewardVideoonRewarded", "");
            }
        });
    }

    //開始播放獎勵廣告
    private static void UIThread_AdmobRewardVideoPlayStart() {
        // This is sent from onRewardedVideoStarted, before the reward or close messages for the
        // same viewing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //呼叫unity對應函數
                UnityPlayer.UnitySendMessage("UACommunication", "UIThread_AdmobRewardVideoPlayStart", "");
            }
        });
    }


}
