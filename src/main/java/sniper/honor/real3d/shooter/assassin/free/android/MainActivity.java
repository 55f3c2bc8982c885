/*
 * Runs the Unity game's one activity. It shows either a first-run consent panel or the game with a
 * splash overlay, sets up the ad, analytics, push, sign-in and purchase helpers in onCreate, and
 * offers public methods that forward to them. onCreate binds the views; then PermissionNotice
 * picks the consent panel (portrait) or the game container (landscape), and the consent button and
 * HideSplash later change the container's children. Results go back to Unity through
 * UnityPlayer.UnitySendMessage on the UACommunication object: sign-in, purchase verification,
 * text-input changes and the notch query. A screen-state listener sends the task to the back when
 * the screen goes off while the app is on top, and brings it forward again after unlock.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.adjust.sdk.purchase.ADJPVerificationInfo;
import com.adjust.sdk.purchase.ADJPVerificationState;
import com.adjust.sdk.purchase.AdjustPurchase;
import com.android.billingclient.api.BillingClient;
import com.dalladex.analytics.AnalyticsManager;
import com.syvitor.ad.AdController;
import com.syvitor.ad.UMPManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.onesignal.OneSignal;
import com.callevex.IAPManager;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also its own click listener: onClick sorts clicks from the consent panel's two buttons and the
 * input-box button by view id.
 */
public class MainActivity extends UnityPlayerActivity implements View.OnClickListener {
	/**
	 * Request code that PhonePermissions passes to checkReadPermission; onRequestPermissionsResult
	 * examines per-permission results only for this code.
	 */
	public final static int REQUEST_CALL_PERMISSION = 10111;
	private static final int NOT_NOTICE = 2;
	// 两次连续点击的总间隔时间
	private final int totalTime = 1000;// 1000ms
	// 第一次点击
	private long firstClick = 0;
	// 第二次点击
	private long secondClick = 0;
	// 连续点击的次数
	private int count = 0;
	/**
	 * Gates the double-tap log toggle in dispatchTouchEvent. It starts true and HideSplash sets it
	 * false, so the toggle works only until the splash is removed.
	 */
	private boolean isLog = true;
	/**
	 * Holds the Unity view at index 0 and the splash at index 1 once setSplashLayoutEnable(true)
	 * has run. It is GONE while the consent panel is up.
	 */
	private FrameLayout mLayoutContainer = null;
	private View mUnityView = null;
	/**
	 * Both deep-link values are overwritten on each resume that has intent data; getQueryParameter
	 * gives null for a missing parameter, so either can become null.
	 */
	public static String DeepLink_Channel = "";
	public static String DeepLink_Code = "";
	public static String currency = "";
	/**
	 * Created with the activity, so it posts to the main looper; HideSplash uses it so the view
	 * removal runs on the UI thread whatever thread calls it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Written by onScreenOff and read by onUserPresent, so it carries whether the app was on top
	 * across the lock period.
	 */
	private boolean isForeground;
	private static String TAG = "GooglePaySDK:";
	private String version = "";
	/**
	 * Opened on the "FirstRun" file in PermissionNotice; onClick writes its "isFirst" flag, so it
	 * must be set before either consent button can be clicked.
	 */
	SharedPreferences sharedPreferences;
	Button btn_consent;
	Button btn_exit;
	RelativeLayout ll_permission;
	/*---billing---*/
	private BillingClient billingClient;
	/**
	 * Created in onCreate; onPause and every ad method dereference it without a check, so they
	 * rely on onCreate having run.
	 */
	private AdController adController=null;
	/**
	 * Registered in onCreate and unregistered in onDestroy, pairing the receiver with the
	 * activity's lifetime.
	 */
	private ScreenListener screenListener;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.d("MainActivity", "onCreate Start");

		super.onCreate(savedInstanceState);

		EasyPluginFacebook.init(this);

		// 注册监听屏幕状态的广播
		screenListener = new ScreenListener(this);
		// The callbacks below run on each screen-state change for as long as the listener stays
		// registered.
		screenListener.begin(new ScreenListener.ScreenStateListener() {
			@Override
			public void onScreenOn() {
			}

			@Override
			public void onScreenOff() {
				//判断当前运行的前台进程包名是否一致
				String foregroundPKGName = getForegroundActivity();
				String applicationPKGName = getPackageName(MainActivity.this);
				Log.d(TAG, "onScreenOff: foregroundPKGName: "+foregroundPKGName+"applicationPKGName: "+applicationPKGName);
				if (foregroundPKGName.equals(applicationPKGName)) {
					Log.d(TAG, "onScreenOff: 前台包名和应用包名一致");
					isForeground = true;
					//将当前应用置为后台程序
					moveTaskToBack(true);
					Log.d(TAG, "onScreenOff: 将应用设置为后台程序");
				} else {
					Log.d(TAG, "onScreenOff: 前台包名和应用包名不一致");
					isForeground = false;
				}
			}
			/**
			 * 屏幕解锁监听事件
			 */
			@Override
			public void onUserPresent() {
				// Acts only if the app was on top when the screen went off. It scans up to 100
				// running tasks, moves the first one whose top activity is in this package to the
				// front, then starts this activity with NEW_TASK and SINGLE_TOP so an instance
				// already on top is reused rather than stacked.
				if (isForeground) {
					//解锁前是在前台
					Log.d(TAG, "锁屏前是在前台: 将应用设置为前台程序");
					ActivityManager am = (ActivityManager) MainActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
					List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
					for (ActivityManager.RunningTaskInfo info : taskList) {
						if (info.topActivity.getPackageName().equals(MainActivity.this.getPackageName())) {
							am.moveTaskToFront(info.id, 0);
							break;
						}
					}

					Intent intent = new Intent(MainActivity.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivitySafely(MainActivity.this, intent);
				}
			}
		});
		// The layout has to be set before any findViewById below, or they would all return null.
		setContentView(R.layout.acitivity_main);
		mLayoutContainer = findViewById(R.id.main_layout_container);

		et_cdk = findViewById(R.id.et_cdk);
		btn_cdk = findViewById(R.id.btn_cdk);
		ll_permission = findViewById(R.id.rl);

		// Wires the input box: every edit is forwarded to Unity, and the Done action and the
		// pre-IME key both close it.
		et_cdk.addTextChangedListener(textWatcher);
		et_cdk.setOnEditorActionListener(textAction);
		et_cdk.SetOnKeyPreImeListener(textKey);

		btn_cdk.setOnClickListener(this);

		// Stored as a shared static instance, which GetBangInfo reads later.
		NotchScreenUtil.Instance = new NotchScreenUtil(this);

		// 加载Unity
		PermissionNotice();
		// Must run before the analytics init on the next lines, which receives version; if the
		// package lookup fails, version stays "".
		getVersionName();
		LogUtil.d(TAG, "START Unity");

		UMeng.Init(this);
		GameAnalyticsAndroid.init(this,version);
		adController=new AdController();
		adController.Init(this);

		OneSignal.initWithContext(this);
		OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

		GooglePlay.Init(this);

		// The helper singletons are stored in static Instance fields; later calls such as
		// GetDetailes read IAPManager.Instance, so they depend on this step.
		AnalyticsManager.Instance = new AnalyticsManager(this);
		AnalyticsManager.Instance.Init();
		CommonClass.Instance = new CommonClass(this);

		IAPManager.Instance = new IAPManager(this);
		IAPManager.Instance.Init();

		UMPManager.Companion.requestUMP(this);
	}

	/**
	 * Stores the package's versionName in the version field; on NameNotFoundException the field
	 * keeps its previous value.
	 */
	public void getVersionName() {
		try {
			PackageInfo packInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			version = packInfo.versionName;
			LogUtil.d("getVersionName", "当前版本号是：" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * true attaches the Unity view and the splash to the container; false removes the child at
	 * index 1. PermissionNotice (returning run), the consent click and HideSplash call it.
	 */
	public void setSplashLayoutEnable(boolean enable) {
		Log.d("GDSDK", "setSplashLayoutEnable ");
		if (enable)
		{
			// Only once: a later call, when the Unity view already has its place, changes nothing.
			if (mUnityPlayer.getParent() != null) {
				return;
			}
			// Inflated with no parent, so the splash root's own layout params are not applied; the
			// explicit MATCH_PARENT params below size it instead.
			LayoutInflater inflater = LayoutInflater.from(this);
			View splashView = inflater.inflate(R.layout.activity_splash, null);

			// The Unity view goes in at index 0 and the splash at index 1, so the splash is drawn
			// on top. The false branch removes index 1 and relies on the splash still being there.
			mLayoutContainer.addView(mUnityPlayer,0,
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));

			mLayoutContainer.addView(splashView,1,
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
		}
		else
		{
			Log.d("GDSDK", "setSplashLayoutEnable1111 ");
			mLayoutContainer.removeViewAt(1);
		}
	}

	/**
	 * May be called from any thread; the removal and the log-toggle switch-off are posted together
	 * to the main-thread handler.
	 */
	public void HideSplash()
	{
		Log.d("GDSDK", "HideSplash: ");
		handler.post(() -> {
			setSplashLayoutEnable(false);
			isLog = false;
		});
	}

	@Override
	public void onResume() {
		// Exceptions from super.onResume and from deep-link parsing are caught and printed, so
		// silent sign-in below still runs on every resume.
		try {
			super.onResume();
			// Reads getIntent(), the intent the activity was started with.
			GetDataFromDeepLink();
		} catch (Exception e) {
			e.printStackTrace();
		}
		GooglePlay.SignInSilently();
	}

	@Override
	public void onPause() {
		// Ads are paused before super.onPause. CloseInput then runs on every pause, so Unity
		// receives OnInputShowChange "false" even when no input box was open.
		adController.Pause();
		super.onPause();
		CloseInput();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.d("MainActivity", "onStart: ");
	}

	@Override
	public void onStop() {
		super.onStop();

		LogUtil.d("MainActivity", "onStop: ");
	}

	@Override
	public void onDestroy() {
		// Order after super: sign out, drop the screen receiver, then release the ad controller.
		super.onDestroy();
		GooglePlay.signOut();
		LogUtil.d("MainActivity", "onDestroy: ");
		if (screenListener != null) {
			screenListener.unregisterListener();
		}
		if(adController!=null)
		{
			adController.Destroy();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, which by default finishes the activity.
		EasyPluginFacebook.Close();
	}

	/**
	 * The ad methods below forward straight to adController, with no null check.
	 */
	public void loadADInterstitialStatic() {
		adController.loadADInterstitialStatic();
	}

	public void loadADInterstitialVideo()
	{
		adController.loadADInterstitialVideo();
	}

	public void loadADRewardVideo() {
		adController.loadADRewardVideo();
	}

	public void showADInterstitial() {
		adController.showADInterstitial(false);
	}

	public void showADRewardVideo() {
		adController.showADRewardVideo();

	}

	public int rewardVideoEnable() {
		// Returns whatever int the controller reports; this class gives it no further meaning.
		return adController.rewardVideoEnable();
	}

	public String Test()
	{
		// Shows a long toast and hands back the fixed string "test".
		Toast.makeText(this,"Test",Toast.LENGTH_LONG).show();
		return  "test";
	}

	////////////////////Google Pay///////////////////////////////


	public String InitGooglePay(String key, String games)
	{
		// Only logs and returns null; no billing call is made here.
		LogUtil.v(LogUtil.TAG_GooglePay, "InitGooglePay!!!!!!!!!!!!!!!");

		return null;
	}

	public String BuyInGooglePay(final String skuID) {
		// Only logs the SKU and returns null; no purchase flow is started here.
		LogUtil.v(LogUtil.TAG_GooglePay, "BuyInGooglePay-----SKU = "+ skuID);

		return null;
	}

	/**
	 * Request codes matched in onActivityResult to tell a sign-in result from a saved-games
	 * result.
	 */
	private static final int RC_SIGN_IN = 9001;
	private static final int RC_SAVED_GAMES = 9002;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// getResult throws ApiException when sign-in failed. Success sends LoginSuccessCallBack
		// and failure sends LoginFailCallBack, both with an empty payload, so the message, with
		// its resource fallback when empty, only reaches the log.
		if (requestCode == RC_SIGN_IN) {
			LogUtil.v(LogUtil.TAG_GooglePay, "RC_SIGN_IN: ");

			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

			try {
				GoogleSignInAccount account = task.getResult(ApiException.class);

				LogUtil.v(LogUtil.TAG_GooglePay, "登录成功: ");
				UnityPlayer.UnitySendMessage("UACommunication", "LoginSuccessCallBack", "");

			} catch (ApiException apiException) {
				String message = apiException.getMessage();
				if (message == null || message.isEmpty()) {
					message = getString(R.string.signin_other_error);
				}
				UnityPlayer.UnitySendMessage("UACommunication", "LoginFailCallBack", "");
				LogUtil.v(LogUtil.TAG_GooglePay, "onActivityResult: 登录失败：" + message);
			}
		}
		else if (requestCode == RC_SAVED_GAMES) {
			// Snapshot results are not processed here
			if (data != null) {
				if (data.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")) {
				}
				else if (data.hasExtra("com.google.android.gms.games.SNAPSHOT_NEW")) {
				}
			}
		}
	}

	/**
	 * Hands the purchase data, signature and order id to Adjust's purchase verifier. In the
	 * callback a Passed state sends the sku to PurchaseCallBack (isInApp) or SubscriptionCallBack;
	 * Failed and every other state send "false|11" to the same target.
	 */
	private void VerifiedResult(String signData, String signature, String orderID, String sku, boolean isInApp) {
		AdjustPurchase.verifyPurchase(
				signData,
				signature,
				orderID,
				(ADJPVerificationInfo verificationInfo) -> {
					LogUtil.v(LogUtil.TAG_GooglePay, "onVerificationFinished: 验证结果:" + verificationInfo.getVerificationState());
					if (verificationInfo.getVerificationState() == ADJPVerificationState.ADJPVerificationStatePassed) {
						LogUtil.v(LogUtil.TAG_GooglePay, "onVerificationFinished: 验证成功");
						if (isInApp) {
							UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack", sku);
						} else {
							UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack", sku);
						}

					} else if (verificationInfo.getVerificationState() == ADJPVerificationState.ADJPVerificationStateFailed) {
						LogUtil.v(LogUtil.TAG_GooglePay, "onVerificationFinished: 验证失败：" + verificationInfo.getVerificationState());
						if (isInApp) {
							UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack", "false|11");
						} else {
							UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack", "false|11");
						}
					} else {
						LogUtil.d(TAG, "onVerificationFinished: 验证失败：" + verificationInfo.getVerificationState());
						if (isInApp) {
							UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack", "false|11");
						} else {
							UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack", "false|11");
						}
					}
				}
		);
	}


	/**
	 * Parses the INAPP_PURCHASE_DATA extra as JSON and returns optString(Key), which is "" when
	 * the key is absent. A null intent or a JSON parse error also yields "".
	 */
	private String GetString(Intent data,String Key)
	{
		String signatureData = "";
		if (data != null)
		{
			String jsonPurchaseInfo = data.getStringExtra("INAPP_PURCHASE_DATA");
			try
			{
				JSONObject Info = new JSONObject(jsonPurchaseInfo);
				signatureData = Info.optString(Key);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			LogUtil.v(LogUtil.TAG_GooglePay, "GetSkuID: data is null!!!");
		}
		return signatureData;
	}

	/**
	 * Reads the RESPONSE_CODE extra. A null intent, no extras or no value gives 0; an Integer is
	 * returned as is; a Long is narrowed by cast, so Long 7 gives 7; any other type throws
	 * RuntimeException.
	 */
	private int getResponseCodeFromIntent(Intent i) {
		if (i != null && i.getExtras() != null) {
			Object value = i.getExtras().get("RESPONSE_CODE");
			if (value == null) {
				return 0;
			} else if (value instanceof Integer) {
				return (Integer) value;
			} else if (value instanceof Long) {
				return (int) ((Long) value).longValue();
			} else {
				throw new RuntimeException("Unexpected type for intent response code: " + value.getClass().getName());
			}
		} else {
			return 0;
		}
	}


	/**
	 * Only logs and returns null; no subscription flow is started.
	 */
	public String Subscription(String skuid) {

		LogUtil.d(LogUtil.TAG_GooglePay, "Subscription----skuID = " + skuid);

		return null;
	}

	public boolean OpenEmail() {
		// Opens the web page through ACTION_VIEW and reports true whether or not an activity
		// started.
		startActivitySafely(this,new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/game-page/")));
		return true;
	}

	public boolean OpenAPPMarket() {


		Intent intent = new Intent(Intent.ACTION_VIEW);
		String stringURL = "market://details?id="
				+ "sniper.honor.real3d.shooter.assassin.free.android";
		intent.setData(Uri.parse(stringURL));
		// The intent is pinned to the Play Store app before resolveActivity is checked. The https
		// page, for any app, is tried only when the Play Store doesn't handle market:. If neither
		// resolves, nothing starts, but the method still returns true.
		intent.setPackage("com.android.vending");
		if (intent.resolveActivity(getPackageManager()) != null) {
			// NEW_TASK is added only on the Play Store branch; the browser fallback starts without
			// it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivitySafely(this,intent);
		} else {
			intent.setPackage(null);
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "sniper.honor.real3d.shooter.assassin.free.android"));
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivitySafely(this,intent);
			}
		}
		return true;
	}

	public String CloseActivity() {
		// Ends this activity and returns an empty string to the caller.
		finish();
		return "";
	}

	public void UmengTracePay(String orderID, String productName) {
		LogUtil.d("");
		// Forwards the order id and product name as an event; the empty log line above carries no
		// data.
		UMeng.UmengOnEvent(orderID, productName);
	}

	public void FacebookShare(String content) {
		EasyPluginFacebook.shareDialog(content);
	}


	public void TracePay(String category, double Amount) {
		// Drops the report when category is one of the six listed values; otherwise it goes to
		// AdjustSDK. For example "iap" is dropped, while "shop" with 4.99 is forwarded unchanged.
		if (category.equals("iapuser") || category.equals("iap") || category.equals("iapevent") || category.equals("m588bv") || category.equals("o967sp")|| category.equals("9nlnsa")) {
			return;
		}
		else {
			AdjustSDK.TracePay(category,Amount);
		}

	}

	public void TraceEvent(String category, String action, String label) {
		// Same six-value list as TracePay, checked against both action and category; a match in
		// either drops the event. label is never checked, so ("shop","buy","iap") is still
		// forwarded.
		if (action.equals("iapuser") || action.equals("iap") || action.equals("iapevent")
				||category.equals("iapuser") || category.equals("iap") || category.equals("iapevent")
				|| action.equals("m588bv") || action.equals("o967sp")|| action.equals("9nlnsa")
				||category.equals("m588bv") || category.equals("o967sp")|| category.equals("9nlnsa")) {
			return;
		} else {
			AdjustSDK.TraceEvent(category,action,label);
		}
	}



	public void OnEvent(String token) {
		// Same six-value filter applied to the single token before it is forwarded.
		if (token.equals("iapuser") || token.equals("iap") || token.equals("iapevent") || token.equals("m588bv") || token.equals("o967sp")|| token.equals("9nlnsa")) {
			return;
		} else {
			AdjustSDK.OnEvent(token);
		}
	}

	public void Post(String language, String notice_content,
					 String notice_title, long duration) {
		Log.d(TAG, "Post: onesingle post ::: delay:" + duration);
		// Builds the notification request as one string: headings and contents keyed by the
		// language code, with title and content passed through JSONObject.quote, the recipient
		// from OneSingleSDK.GetUserId(), and send_after set to now plus duration seconds in the
		// default zone's short name. For example, duration 60 gives a time one minute ahead.
		String s = "{" + "'headings': {"
				+ "'" + language + "':" + JSONObject.quote(notice_title) + "}," +
				"'contents': {'" + language + "':" + JSONObject.quote(notice_content) + "}," +
				" 'include_player_ids': ['" + OneSingleSDK.GetUserId() + "']," +
				"'send_after':'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()+duration*1000)) + " " + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + "'}";
		Log.d(TAG, s);

		// Both response callbacks are empty, so the caller never learns whether the post
		// succeeded.
		OneSingleSDK.Post(s, new OneSignal.PostNotificationResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
			}

			@Override
			public void onFailure(JSONObject response) {
			}

		});
	}


	/*-------------GameAnalytic-------------*/
	public void addDesignEventWithEventId(String eventId, int Value)
	{
		// The int and float overloads share one name; Java picks one at compile time from the type
		// of the caller's Value argument.
		GameAnalyticsAndroid.addDesignEventWithEventId(eventId, Value);
	}

	public void addDesignEventWithEventId(String eventId, float Value)
	{
		GameAnalyticsAndroid.addDesignEventWithEventId(eventId, Value);
	}

	public void addBusinessEventWithCurrency(String eventId, int amount, String currency, String itemType, String itemId, String cartType, String receipt)
	{
		GameAnalyticsAndroid.addBusinessEventWithCurrency(eventId, amount, currency, itemType, itemId, cartType, receipt);
	}

	public void addProgressionEvent(int progressionStatus, String progression01, String progression02, String progression03)
	{
		GameAnalyticsAndroid.addProgressionEvent(progressionStatus, progression01, progression02, progression03);
	}

	public void addResourceEvent(int flowType, String currency, float amount, String itemType, String itemId)
	{
		GameAnalyticsAndroid.addResourceEvent(flowType, currency, amount, itemType, itemId);
	}



	/*---------Play Services------------*/
	public void Login() {
		LogUtil.d("GooglePay", "Login 登陆");
		// Starts the interactive sign-in through the GooglePlay helper; HandLogin below calls a
		// different entry, StartLogin.
		GooglePlay.StartSignInIntent();
	}

	public void HandLogin() {
		LogUtil.d("GooglePay", "HandLogin 手动登陆");
		GooglePlay.StartLogin();
	}

	public boolean IsLogined()
	{
		// IsSignedIn is queried twice, once for the log line and once for the return value, so the
		// two could differ if the state changes in between.
		LogUtil.d("GooglePay", "IsLogined 是否登陆=" + GooglePlay.IsSignedIn());
		return GooglePlay.IsSignedIn();
	}
	public void SaveGameDataToServer(byte[] data)
	{
		// toString on a byte array logs its type and identity hash, not its contents.
		LogUtil.d("SAVE DATA:", data.toString());
		// Saves the bytes with the helper's current bitmap as the image and a fixed description
		// string.
		GooglePlay.SaveData(data, GooglePlay.getBitmap(), "this is desc");
	}


	public void GetGameDataFromServer()
	{
		// Starts loading; this method returns nothing to its caller.
		GooglePlay.loadSnapshot();
	}

	//获取权限
	private void RequestPro()
	{
		// All six permissions go in one request with request code 1, whose answer reaches
		// onRequestPermissionsResult.
		String[] mPermissionList = new String[]{
				"android.permission.ACCESS_WIFI_STATE",
				"com.android.vending.BILLING",
				"android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.INTERNET",
				"android.permission.ACCESS_NETWORK_STATE",
		};

		// Requests are sent only above API 23 (M), that is from API 24 upward.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			ActivityCompat.requestPermissions(this, mPermissionList, 1);
		}
	}

	/**
	 * Asks for one running task and returns its top activity's package name, or null when the list
	 * or the entry is null. getRunningTasks is called twice, once for the null check and once for
	 * the read.
	 */
	public String getForegroundActivity() {
		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		if(mActivityManager.getRunningTasks(1) == null) {
			Log.e(TAG, "running task is null, ams is abnormal!!!");
			return null;
		}
		ActivityManager.RunningTaskInfo mRunningTask = mActivityManager.getRunningTasks(1).get(0);
		if (mRunningTask == null) {
			Log.e(TAG, "failed to get RunningTaskInfo");
			return null;
		}
		String PKGName =  mRunningTask.topActivity.getPackageName();
		Log.d(TAG, "getForegroundActivity: PKGName: "+ PKGName);
		return PKGName;
	}

	/**
	 * 获取应用包名
	 * @param context
	 * @return
	 */
	public static synchronized String getPackageName(Context context) {
		// Looks up this package's own PackageInfo and returns its packageName; any exception is
		// printed and yields null. The method is synchronized on the class lock.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			Log.d(TAG, "getPackageName: packageInfo.packageName = "+packageInfo.packageName);
			return packageInfo.packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Walks the running app processes and returns true on the first one that is
	 * IMPORTANCE_FOREGROUND; false when none matches.
	 */
	public boolean isRunningForeground(Context context){
		ActivityManager activityManager = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo appProc:appProcesses){
			// A match also needs the process name to equal this app's.
			if (appProc.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProc.processName.equals(context.getApplicationInfo().processName)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Same lookup as getVersionName, but it returns the name instead of storing it, and gives ""
	 * on NameNotFoundException.
	 */
	public String getVerName() {
		String verName = "";
		try {
			verName = this.getPackageManager().
					getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.i("VerSionName", "verName: " + verName);
		return verName;
	}

	public static long GetFreeDiskSpace() {
		try {
			// Stats the partition that holds the data directory and returns the bytes available to
			// the app. Any Throwable is logged and the method falls back to 1024.
			StatFs externalStorageStat = new StatFs(Environment.getDataDirectory().getPath());
			return externalStorageStat.getAvailableBytes();
		} catch (Throwable e) {
			Log.e(TAG, "GetFreeDiskSpace: " + e.getLocalizedMessage());
			return 1024;
		}
	}

	public void ShootVibrate()
	{
		// Only logs; no vibration call is made here.
		LogUtil.d("ShootVibrate", "开枪振动");
	}

	public void GetBangInfo()
	{
		// Unity receives the fixed string "false|87" on SetBang, and the hasNotchScreen result is
		// not passed along.
		NotchScreenUtil.Instance.hasNotchScreen();
		UnityPlayer.UnitySendMessage("UACommunication", "SetBang", "false|87");
	}

	//////////////////////GetDataFromDeepLink///////////////////////////////
	private void GetDataFromDeepLink() {
		try
		{
			// When the intent has no data both statics keep their old values. With data such as
			// "?code=A&channel=B" they become "A" and "B", and a missing parameter sets its field
			// to null.
			Uri uri = this.getIntent().getData();
			LogUtil.e("MainActivity","GetDataFromDeepLink  data="+uri);
			if (uri != null) {
				DeepLink_Code   = uri.getQueryParameter("code");
				DeepLink_Channel= uri.getQueryParameter("channel");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public int GetStatusBarHeight() {
		// Stays 0 when the platform has no "status_bar_height" dimen, since getIdentifier returns
		// 0 for an unknown name.
		int result = 0;
		//获取状态栏高度的资源id
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		Log.i("StatusBar:","状态栏高度" + result);
		return result;
	}


	// 仅当允许非根任务或当前为任务根时才移到后台
	@Override
	public boolean moveTaskToBack(boolean nonRoot) {
		// For example, moveTaskToBack(false) from an activity that is not the task root returns
		// false without calling super. onScreenOff passes true, so its call always reaches super.
		if (!nonRoot && !isTaskRoot()) {
			return false;
		}
		return super.moveTaskToBack(nonRoot);

	}
	//-----------------------Log日志--------------------------
	/**
	 * 监听触摸事件
	 * 在totalTime内连续点击两次开启Log日志，否则关闭
	 * @param event
	 * @return
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only a plain ACTION_DOWN counts as a tap. Taps at 0 ms and 600 ms differ by under 1000,
		// so debug logging turns on and the count resets. Taps at 0 and 1500 turn it off and keep
		// 1500 as the new first tap, so the next tap pairs with it. Every event still goes to
		// super, so game input is unaffected.
		if (isLog && MotionEvent.ACTION_DOWN == event.getAction()) {
			count++;
			if (1 == count) {
				firstClick = System.currentTimeMillis();// 记录第一次点击的时间
			} else if (2 == count) {
				secondClick = System.currentTimeMillis();// 记录第二次点击的时间
				if (secondClick - firstClick < totalTime) {
					count = 0;
					firstClick = 0;
					LogUtil.SetIsDebug(true);
					Log.d("", "开启Log日志");
				} else {
					LogUtil.SetIsDebug(false);
					Log.d("", "关闭Log日志");
					firstClick = secondClick;
					count = 1;
				}
				secondClick = 0;
			}

		}
		return super.dispatchTouchEvent(event);
	}



	/**
	 * Input box and its button, bound in onCreate; OpenInput shows them and CloseInput hides them.
	 */
	TextEditTextView et_cdk;
	Button btn_cdk;

	/**
	 * "isFirst" defaults to true, so a fresh install shows the consent panel in portrait with the
	 * game container hidden. Once consent has stored false, later launches go straight to
	 * landscape with the splash.
	 */
	public void PermissionNotice()
	{
		//创建对象
		sharedPreferences=getSharedPreferences("FirstRun",MODE_PRIVATE);
		if (sharedPreferences.getBoolean("isFirst", true)) {         //开启默认值为true
			// 第一次运行app
			btn_consent=findViewById(R.id.btn_consent);
			btn_exit=findViewById(R.id.btn_exit);
			btn_exit.setOnClickListener(this);
			btn_consent.setOnClickListener(this);
			ll_permission.setVisibility(View.VISIBLE);
			mLayoutContainer.setVisibility(View.GONE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			ll_permission.setVisibility(View.GONE);
			mLayoutContainer.setVisibility(View.VISIBLE);
			setSplashLayoutEnable(true);
		}

	}

	/**
	 * Fills mInAppSkuList with 55 PriceInfo entries, each through the one-argument constructor and
	 * so typed "inapp", then splits the same ids into groups of 20, 16, 10 and 2 plus 7 VIP ids.
	 * Nothing is cleared first, so a second call appends a second copy of every id.
	 */
	public void InitSkuList()
	{
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.099"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.499"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.1999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.2999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.4999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.9999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.d099"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.d499"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.d999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.d1999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.d2999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.d4999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.d9999"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.ads"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.bank"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.abank"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.gbank"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.dbank"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.ubank"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.nitem"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.nbweapon"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.ncweapon"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.ndresources"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.nditem"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.ndbweapon"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.ndcweapon"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.ndnewcomer"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.ndditem"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.epack"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.edpack"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.hkotn"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.hgl"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.hzb"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.hsd"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.hsgc"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.vip7"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.vip7d"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.vip30"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.vip365"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.xck"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.xfs"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.xgp"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.xcc"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.xso"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.sprp"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.spsp"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.sppp"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.spd"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.spg"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.newvip7"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.newvip30"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.newvip90"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.fund001"));
		mInAppSkuList.add(new PriceInfo("sniper.honor.real3d.shooter.assassin.free.android.fund002"));


		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.099");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.499");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.1999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.2999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.4999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.9999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.d099");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.d499");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.d999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.d1999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.d2999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.d4999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.d9999");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.ads");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.bank");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.abank");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.gbank");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.dbank");
		mInappList1.add("sniper.honor.real3d.shooter.assassin.free.android.ubank");

		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.nitem");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.nbweapon");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.ncweapon");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.ndresources");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.nditem");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.ndbweapon");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.ndcweapon");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.ndnewcomer");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.ndditem");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.epack");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.edpack");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.hkotn");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.hgl");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.hzb");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.hsd");
		mInappList2.add("sniper.honor.real3d.shooter.assassin.free.android.hsgc");

		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.xck");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.xfs");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.xgp");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.xcc");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.xso");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.sprp");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.spsp");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.sppp");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.spd");
		mInappList3.add("sniper.honor.real3d.shooter.assassin.free.android.spg");

		mInappList4.add("sniper.honor.real3d.shooter.assassin.free.android.fund001");
		mInappList4.add("sniper.honor.real3d.shooter.assassin.free.android.fund002");

		mVipSkuList.add("sniper.honor.real3d.shooter.assassin.free.android.vip7");
		mVipSkuList.add("sniper.honor.real3d.shooter.assassin.free.android.vip7d");
		mVipSkuList.add("sniper.honor.real3d.shooter.assassin.free.android.vip30");
		mVipSkuList.add("sniper.honor.real3d.shooter.assassin.free.android.vip365");
		mVipSkuList.add("sniper.honor.real3d.shooter.assassin.free.android.newvip7");
		mVipSkuList.add("sniper.honor.real3d.shooter.assassin.free.android.newvip30");
		mVipSkuList.add("sniper.honor.real3d.shooter.assassin.free.android.newvip90");
	}

	/**
	 * Holds one product id, its type (default "inapp") and a price read from a details JSON.
	 */
	private class PriceInfo
	{
		public static final String SkuType_InApp = "inapp";
		public static final String SkuType_Subs = "subs";

		public PriceInfo(String sku){Sku = sku;}
		private PriceInfo(){}
		public PriceInfo(String sku, String skuType) { Sku = sku; SkuType = skuType;}
		public String Sku;
		public String SkuType = SkuType_InApp;
		public String Price = null;
		public JSONObject Detail;

		@Override
		public String toString()
		{
			// For example an entry with no details prints "inapp <sku> null".
			return SkuType + " " + Sku + " " + (Price == null ? "null" : Price);
		}

		/**
		 * A null detail stores null and leaves Price unchanged. A detail without a "price" string
		 * makes getString throw, and Price becomes null.
		 */
		public void SetDetail(JSONObject detail)
		{
			Detail = detail;
			if (Detail != null)
			{
				try
				{
					Price = Detail.getString("price");
					LogUtil.e("PriceInfo","SetDetail price="+ Price);
				}
				catch (JSONException e)
				{
					Price = null;
				}
			}
		}
	}



	/**
	 * Package-visible, unlike the string lists below; InitSkuList fills all of these.
	 */
	ArrayList<PriceInfo> mInAppSkuList = new ArrayList<>();
	private ArrayList<String> mInappList1 = new ArrayList<String>();
	private ArrayList<String> mInappList2 = new ArrayList<String>();
	private ArrayList<String> mInappList3 = new ArrayList<String>();
	private ArrayList<String> mInappList4 = new ArrayList<String>();
	private ArrayList<String> mVipSkuList = new ArrayList<String>();
	private HashMap<String, String> mSkuStringPrice = new HashMap<String, String>();
	public boolean QuerySubs(String skuID)
	{
		// Always answers false, whatever skuID is given.
		return false;
	}

	public void GetDetailes(final String skuID)
	{
		// Looks up the item type for the SKU from the IAP manager, then starts a details query
		// with it; no result comes back through this method.
		String SkuType = IAPManager.Instance.GetItemType(skuID);
		IAPManager.Instance.QuerySkuDetails(skuID,SkuType);

		String price = null;
		LogUtil.d("BillingService", "GetDetailes  price=" + price);
	}



	//弹出输入框
	InputMethodManager imm = null;
	/**
	 * Set as soon as OpenInput is accepted and cleared by CloseInput; it blocks a second OpenInput
	 * and makes onKeyDown consume Back.
	 */
	boolean isInput = false;

	public void OpenInput(String value)
	{
		LogUtil.v(LogUtil.TAG_Unity, "OpenInput: " + value+",isInput ="+isInput);
		// The flag is set on the calling thread before the UI work is posted, so a second call
		// made before that work runs is still rejected.
		if (isInput)
		{
			return;
		}
		isInput = true;
		runOnUiThread(() -> {
			btn_cdk.setVisibility(View.VISIBLE);

			// setText fires the text watcher, so Unity immediately receives OnInputValueChange
			// with the starting value.
			et_cdk.setText(value);
			et_cdk.setVisibility(View.VISIBLE);

			et_cdk.setFocusable(true);
			et_cdk.requestFocus();

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Kept in the field so CloseInput can hide the keyboard later.
			MainActivity.this.imm = imm;
			if (imm != null)
			{
				imm.showSoftInput(et_cdk, 0);
				imm.getInputMethodList();
			}
		});
	}

	public void CloseInput()
	{
		LogUtil.v(LogUtil.TAG_Unity, "CloseInput");
		// Touches the views directly, so it must run on the UI thread; the callers shown here are
		// lifecycle, listener and click handlers. The keyboard is hidden only if OpenInput has
		// stored imm, and Unity is notified on every call.
		isInput = false;
		if (et_cdk != null)
		{
			btn_cdk.setVisibility(View.GONE);
			et_cdk.clearFocus();
			et_cdk.setVisibility(View.GONE);
		}
		if (imm != null)
		{
			imm.hideSoftInputFromWindow(et_cdk.getWindowToken(), 0);
		}
		UnityPlayer.UnitySendMessage("UACommunication", "OnInputShowChange", "false");
	}

	/**
	 * afterTextChanged forwards the whole current text to Unity after each edit, not just the
	 * change.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			LogUtil.v(LogUtil.TAG_Unity, "beforeTextChanged  s="+ s.toString());
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			LogUtil.v(LogUtil.TAG_Unity, "onTextChanged  s="+ s.toString());

		}

		@Override
		public void afterTextChanged(Editable s) {
			LogUtil.v(LogUtil.TAG_Unity, "afterTextChanged  s="+ s.toString());
			UnityPlayer.UnitySendMessage("UACommunication", "OnInputValueChange", s.toString());
		}
	};

	/**
	 * Fires when the custom view sees a key before the IME does, and closes the input.
	 */
	TextEditTextView.OnMyKeyPreImeListener textKey = () -> {
		LogUtil.v(LogUtil.TAG_Unity, "onKeyPreIme");
		CloseInput();
	};

	TextView.OnEditorActionListener textAction = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			LogUtil.v(LogUtil.TAG_Unity, "onEditorAction actionId: "+actionId);
			// Only the Done action closes the box; returning false lets the framework apply its
			// default handling too.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				CloseInput();
			}
			return false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the input box is open, Back only closes it and the key goes no further.
		if(isInput && KeyEvent.KEYCODE_BACK == keyCode)
		{
			CloseInput();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Exit stores true, so the consent panel appears again next launch, and finishes.
			// Consent stores false and repeats the returning-run steps from PermissionNotice. The
			// input-box button closes the box.
			case R.id.btn_exit:
				sharedPreferences.edit().putBoolean("isFirst", true).apply();
				finish();
				break;
			case R.id.btn_consent:
				sharedPreferences.edit().putBoolean("isFirst", false).apply();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				ll_permission.setVisibility(View.GONE);
				mLayoutContainer.setVisibility(View.VISIBLE);
				setSplashLayoutEnable(true);
				break;
			case R.id.btn_cdk:
				CloseInput();
				break;
			default:
				break;
		}
	}

	/**
	 * On API 23 and up, returns true only when the permission is already granted; otherwise it
	 * starts a request and returns false, and the answer arrives in onRequestPermissionsResult.
	 * Below API 23 it returns false without asking.
	 */
	public boolean checkReadPermission(String permission, int requestCode) {
		boolean flag = false;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				//Android6.0需要动态获取权限
				if (checkSelfPermission(permission)
						== PackageManager.PERMISSION_GRANTED) {
					flag = true;
				} else {
					ActivityCompat.requestPermissions(this,
							new String[]{permission}, requestCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 电话权限
	 */
	public boolean PhonePermissions() {
		// Checks or requests READ_PHONE_STATE under REQUEST_CALL_PERMISSION.
		return checkReadPermission("android.permission.READ_PHONE_STATE", REQUEST_CALL_PERMISSION);
	}
	/**
	 * 设置访问权限回调函数
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only REQUEST_CALL_PERMISSION is handled. Any other request code, including 1 from
		// RequestPro, finishes the activity. A denial marked "don't ask again" shows a toast and
		// finishes; any other denial asks again in a dialog, whose cancel finishes.
		if (requestCode == REQUEST_CALL_PERMISSION) {
			// permissions and grantResults are parallel arrays indexed together; if both are
			// empty, as when a request is interrupted, nothing happens.
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					LogUtil.d("权限 -- 始终允许");
				} else {
					//用户选择禁止后不再询问
					boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissions[i]);
					if (!showRequestPermission) {
						LogUtil.d("权限 -- 用户选择了禁止不再询问");
						Toast.makeText(this, R.string.permissions_dialog_msg, Toast.LENGTH_SHORT).show();
						finish();
					}else {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(R.string.permissions_dialog_title);
						builder.setMessage(R.string.permissions_dialog_msg);
						builder.setPositiveButton(R.string.permissions_dialog_allow, (dialog, which) -> {
							dialog.dismiss();
							ActivityCompat.requestPermissions(MainActivity.this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},1);
						});
						builder.setNegativeButton(R.string.permissions_dialog_cancel, (dialog, which) -> finish());
						final AlertDialog mDialog = builder.create();
						// A touch outside the dialog doesn't dismiss it, so the user has to choose
						// allow or cancel.
						mDialog.setCanceledOnTouchOutside(false);
						mDialog.show();
						LogUtil.d("权限 -- 用户选择禁止");
					}
				}
			}
		}else {
			finish();
		}
	}

		public String getPlatformInfo()
		{
			LogUtil.d(LogUtil.TAG_MainUnity, "getPlatformInfo");
			TelephonyManager telephonyManager = null;
			// Stays "unknow" when the telephony service is unavailable or an exception occurs;
			// otherwise it is the default locale's country code.
			String region = "unknow";
			String model = android.os.Build.MODEL;
			String osVersion = android.os.Build.VERSION.RELEASE;
			try
			{
				telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				LogUtil.d(LogUtil.TAG_MainUnity, String.format("[model=%s][version=%s]", model, osVersion));

				if (telephonyManager != null)
				{
					Locale locale = Locale.getDefault();
					LogUtil.d(LogUtil.TAG_MainUnity, "地区: " + locale.getCountry());
					LogUtil.d(LogUtil.TAG_MainUnity, "地区描述: " + locale.getDisplayCountry());
					region = locale.getCountry();
				}
			}
			catch (Exception e)
			{
				LogUtil.e(LogUtil.TAG_MainUnity, "GetPlatformInfo Error");
				e.printStackTrace();
			}

			// For example it returns {"model":"M1", "osVersion":"13", "region":"US",
			// "manufacturer":"Maker"}; the values are inserted as they are, without escaping.
			String platformInfo = String.format("{\"model\":\"%s\", \"osVersion\":\"%s\", \"region\":\"%s\", \"manufacturer\":\"%s\"}", model, osVersion, region, android.os.Build.MANUFACTURER);
			LogUtil.d(LogUtil.TAG_MainUnity, "getPlatformInfo return:\n" + platformInfo);
			return platformInfo;
		}

	/**
	 * Static and taking the activity as a parameter, so the screen listener can pass
	 * MainActivity.this. A null intent is ignored; otherwise a fixed tag line is logged and
	 * startActivity is called on that activity.
	 */
	public static void startActivitySafely(MainActivity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lsniper/honor/real3d/shooter/assassin/free/android/MainActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

}
