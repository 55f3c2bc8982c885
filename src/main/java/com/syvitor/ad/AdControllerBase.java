/*
 * Holds the ad load state and the event handlers that an SDK-specific subclass forwards its
 * callbacks to. Load state per ad kind lives in static ints that move to success or failed only
 * while they are loading; a subclass sets loading before each request. A static java.util.Timer,
 * started on a load failure and stopped on a load success, calls timerUpdate at intervals, which
 * reloads every kind whose state is failed. Show, reward, close and failure events are relayed to
 * Unity through AdUnitySendMessage, which needs mActivity set first.
 */
package com.syvitor.ad;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public abstract class AdControllerBase {
    public static String TAG = "SniperAD";

    public abstract void  Init(Activity activity);
    public abstract void  Destroy();
    public abstract void  Pause();
    public abstract void  Resume();

    public abstract void  loadADRewardVideo();
    public abstract void  loadADInterstitialVideo();
    public abstract void  loadADInterstitialStatic();

    public void  showADInterstitial(boolean isVideo){
        AdUnitySendMessage.UIThread_OnInterstitialPlay(mActivity);
    }

    /**
     * Readiness here comes from the load state alone; AdController overrides this to ask the SDK
     * instead.
     */
    public int  rewardVideoEnable(){
        if(State_LoadRewardVideo == State_Load_Success)
            return 1;
        else
            return 0;
    }

    public void  showADRewardVideo(){
        // Sent before any readiness check, so Unity sees CallShow even when PlayNoAd follows right
        // after.
        AdUnitySendMessage.UIThread_AdRewardVideoStateChange(mActivity, E_AdState.CallShow.ordinal());
    }

    public Activity mActivity;
    protected int    mRewardVideoType = -1;
    //========Static=================
    public static int Count_InterstitialDisplay = 0;
    //========LoadState Setting=================
    public static int  State_Load_None = 0;
    /**
     * Load state values: None 0, Ing 1, Success 2, Failed 3. Success and Failed are derived from
     * Ing, so changing Ing shifts both.
     */
    public static int  State_Load_Ing = 1;
    public static int  State_Load_Success = State_Load_Ing + 1;
    public static int  State_Load_Failed = State_Load_Success + 1;
    //========LoadState=================
    public static int  State_LoadInterstitial_Static = State_Load_None;
    public static int  State_LoadInterstitial_Video = State_Load_None;
    /**
     * Static, so these states are shared by all controller instances and read both by SDK
     * callbacks and by the timer thread.
     */
    public static int  State_LoadRewardVideo = State_Load_None;
    //========timer=====================
    public static Timer timer;
    /**
     * Period in milliseconds between retries. It is read only when startTimer creates a new Timer,
     * so a change affects the next timer, not a running one.
     */
    public static int Schedule_Timer = 2000;

    /**
     * Does nothing while a timer exists, so repeated failures never stack timers. The task first
     * runs after 1000 ms, then every Schedule_Timer ms (2000 by default), on the Timer's own
     * background thread rather than the UI thread.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timerUpdate();
                }
            };
            timer.schedule(task, 1000, Schedule_Timer);
        }
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so the field is cleared to let the next
     * startTimer build a fresh one.
     */
    public void stopTimer() {
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Reloads a kind only while it is failed, and AdController's load methods set it back to
     * loading, so each failure leads to one request until the next callback. Example: the rewarded
     * load fails at 0 ms, the tick at about 1000 ms reloads it, and if that also fails, a later
     * tick reloads again. The timer keeps ticking until a load success stops it.
     */
    public void timerUpdate() {
        LogUtil.d(TAG, "timerUpdate------------");
        if(State_LoadInterstitial_Static == State_Load_Failed){
            LogUtil.d(TAG, "LoadInterstitial_Static--State_Load_Failed");
            loadADInterstitialStatic();
        }
        if(State_LoadInterstitial_Video == State_Load_Failed){
            LogUtil.d(TAG, "LoadInterstitial_Video--State_Load_Failed");
            loadADInterstitialVideo();
        }
        if(State_LoadRewardVideo == State_Load_Failed){
            LogUtil.d(TAG, "LoadRewardVideo--State_Load_Failed");
            loadADRewardVideo();
        }
    }

    protected enum E_ShowError
    {
        UnKnow,            //网络未知错误
        Limit,                         //限制加载
        NoAd,                          //无广告
    }

    protected enum E_LoadError
    {
        UnKnow,            //网络未知错误
        Net,            //网络无信号
    }

    /**
     * Only ordinals reach Unity: CallShow 0, Start 1, Rewarded 6, PlayNoAd 8. Inserting or
     * reordering constants changes the numbers Unity receives.
     */
    public enum E_AdState
    {
        CallShow,
        Start,
        StartPlay,
        Click,
        LeftApplication,
        Completed,
        Rewarded,
        Close,
        PlayNoAd,
    }

    public void AdLog(String key, String value){
        LogUtil.d(TAG, key+":"+value);
    }

    protected String  GetGaEventName(int btnID){
        return "";
    }

    //===========================================================
    //======================Reward Video========================
    public void onRewardedVideoAdFailedToLoad(E_LoadError error){
        // The guard means only a pending request can fail; a callback in any other state is just
        // logged.
        LogUtil.d(TAG, "onRewardedVideoAdFailedToLoad:"+error);

        if(State_LoadRewardVideo == State_Load_Ing)
            State_LoadRewardVideo = State_Load_Failed;
    }

    public void onRewardedVideoAdLoaded(){
        LogUtil.d(TAG, "onRewardedVideoAdLoaded");

        if(State_LoadRewardVideo == State_Load_Ing)
            State_LoadRewardVideo = State_Load_Success;
    }

    public void onRewarded(String rewardReference){
        LogUtil.d(TAG, "onRewarded");
        // Two messages are sent: the dedicated rewarded message and the Rewarded state, ordinal 6.
        // rewardReference is not used.
        AdUnitySendMessage.UIThread_AdRewardVideoonRewarded(mActivity);
        AdUnitySendMessage.UIThread_AdRewardVideoStateChange(mActivity, E_AdState.Rewarded.ordinal());
    }

    public void onRewardedVideoAdLeftApplication(){
        LogUtil.d(TAG, "onRewardedVideoAdLeftApplication");
        /*The user has left the app*/
    }

    /**
     * Reloads before telling Unity the video closed, so the next ad is already requested when
     * Unity reacts.
     */
    public void onRewardedVideoAdClosed(){
        LogUtil.d(TAG, "onRewardedVideoAdClosed");

        /*The Rewarded Video ad was closed.*/
        loadADRewardVideo();
        AdUnitySendMessage.UIThread_AdRewardVideoClose(mActivity);
    }

    public void onRewardedVideoAdOpened(){
        LogUtil.d(TAG, "onRewardedVideoAdOpened");
    }

    public void onRewardedVideoStarted(){
        LogUtil.d(TAG, "onRewardedVideoStarted");
        AdUnitySendMessage.UIThread_AdRewardVideoPlayStart(mActivity);
        // Start is sent as ordinal 1.
        AdUnitySendMessage.UIThread_AdRewardVideoStateChange(mActivity, E_AdState.Start.ordinal());
    }

    public void onRewardedVideoCompleted(){
        LogUtil.d(TAG, "onRewardedVideoCompleted");
    }

    /**
     * Reloads and then reports PlayNoAd, ordinal 8. AdController also calls this directly when no
     * rewarded ad is ready at show time.
     */
    public void onRewardedVideoDisplayFailed(E_ShowError error){
        LogUtil.d(TAG, "onRewardedVideoDisplayFailed:"+error.toString());
        loadADRewardVideo();

        AdUnitySendMessage.UIThread_AdRewardVideoStateChange(mActivity,E_AdState.PlayNoAd.ordinal());
    }

    public void onRewardedVideoClick(){
        LogUtil.d(TAG, "onRewardedVideoClick:");
    }

    //===========================================================
    //=======================Interstitial==============================
    public void onInterstitialLoaded(boolean isVideo){
        LogUtil.d(TAG, "onInterstitialLoaded isVideo="+isVideo);
        if(isVideo) {
            if(State_LoadInterstitial_Video == State_Load_Ing)
                State_LoadInterstitial_Video = State_Load_Success;
        }else{
            if(State_LoadInterstitial_Static == State_Load_Ing)
                State_LoadInterstitial_Static = State_Load_Success;
        }
    }

    public void onInterstitialFailedToLoad(boolean isVideo, E_LoadError error)
    {
        LogUtil.d(TAG, "onInterstitialFailedToLoad isVideo="+isVideo+" error="+error);

        if(isVideo) {
            if(State_LoadInterstitial_Video == State_Load_Ing)
                State_LoadInterstitial_Video = State_Load_Failed;
        }else{
            if(State_LoadInterstitial_Static == State_Load_Ing)
                State_LoadInterstitial_Static = State_Load_Failed;
        }

        // Unity is told of the failure whatever the state was, even when the guard above left it
        // unchanged.
        AdUnitySendMessage.UIThread_OnInterstitialFailedToLoad(mActivity);
    }

    public void onInterstitialOpened(boolean isVideo)
    {
        LogUtil.d(TAG, "onInterstitialOpened isVideo="+isVideo);
    }

    public  void onInterstitialClosed(boolean isVideo)
    {
        LogUtil.d(TAG, "onInterstitialClosed: isVideo="+isVideo);
        // Counted on close rather than on display, so an interstitial that fails to show is not
        // counted.
        ++Count_InterstitialDisplay;

        if(isVideo)
            loadADInterstitialVideo();
        else
            loadADInterstitialStatic();
        AdUnitySendMessage.UIThread_OnInterstitialClose(mActivity);
    }

    public  void onInterstitialClicked(boolean isVideo)
    {
        LogUtil.d(TAG, "onInterstitialClicked: isVideo=" + isVideo);
    }

    public  void onInterstitialLeftApplication(boolean isVideo)
    {
        LogUtil.d(TAG, "onInterstitialLeftApplication: isVideo="+isVideo );
    }

    /**
     * Unlike a load failure, this sends nothing to Unity and does not start the retry timer; it
     * only requests a new ad.
     */
    public void onInterstitialDisplayFailed(boolean isVideo, E_LoadError error, String reason) {
        LogUtil.d(TAG, String.format("onInterstitialDisplayFailed: [isVideo=%b][error=%s][msg=%s]", isVideo, error.toString(), reason));
        if(isVideo)
            loadADInterstitialVideo();
        else
            loadADInterstitialStatic();
    }
}
