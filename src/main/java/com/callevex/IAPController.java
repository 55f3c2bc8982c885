/*
 * Connects the game's purchase requests to a billing helper and reports every result back to the
 * Unity object "UACommunication" through UnitySendMessage, as "|"-separated strings. Init must run
 * first: it fills the SKU arrays, builds the verification helper, and then builds the billing
 * helper that receives both. Until then the billing helper is null and the purchase and query
 * methods do nothing. PurchaseInApp and PurchaseSubs set a flag that tells the shared purchase
 * listener which Unity callback gets the result. Subscription validity is checked one SKU at a
 * time and stored in mSubSkuState, which QuerySubs reads.
 */
package com.callevex;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.unity3d.player.UnityPlayer;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public class IAPController 
{
  	//Google结算主要类
  	private GoogleBillingUtil googleBillingUtil;
  	/**
  	 * Set by Init. It is passed to both builders and to every purchase flow, so it must be an
  	 * Activity that is still alive when a purchase starts.
  	 */
  	private Activity mActivity;
  	/**
  	 * Filled by InitSkuList and handed to the billing builder. GetItemType loops over subsSkuArr,
  	 * so calling it before Init throws a NullPointerException.
  	 */
  	private String []inAppSkuArr;
  	private String []subsSkuArr;
  	/**
  	 * detailsSku keeps the SKU from the most recent SkuDetails handled in onQuerySuccess. The
  	 * failure branches of the query listener resend whatever value it still holds.
  	 */
  	private String detailsPrice,detailsSku,description,detailsSkuType,querySubsSku;
  	/**
  	 * Recomputed by OnQuerySubEnd as the OR of every value stored in mSubSkuState.
  	 */
  	private boolean isSubs = false;
  	/**
  	 * Each flag stays true from the purchase call until the first purchase callback that reports
  	 * to Unity. If both flags are set, that callback sends the same result to both Unity
  	 * callbacks.
  	 */
  	private boolean isInAppPurchase = false, isSubsPurchase = false; //是否是内购或者订阅购买
  	/**
  	 * Holds the number of subscription validity queries still waiting for an answer. OnQuerySubEnd
  	 * runs once this falls to zero or below.
  	 */
  	private int mSubSkuCount;//订阅商品列表总数
  	/**
  	 * Maps each SKU to its last known validity. Entries are only written with put and never
  	 * removed, so a SKU missing from a later query keeps its old value.
  	 */
  	private Map<String,Boolean> mSubSkuState;//订阅商品状态列表
	//内购、订阅商品验证辅助类
	private VerifyPurchaseUtil mVerifyPurchaseUtil;
	//日志输出
	private static String TAG = IAPController.class.getSimpleName();
	//adjust订单验证事件
	public boolean isAdjustVerify=false;
	/**
	 * The map is created here rather than in Init, so QuerySubs and OnQuerySubEnd can read it
	 * before billing has been set up.
	 */
	public IAPController() //构造方法
	{		
  		mSubSkuState = new HashMap<String,Boolean>();
  		mSubSkuCount = 0;
	}

	/**
	 * The order of steps is required: GoogleBillingInitialize passes inAppSkuArr, subsSkuArr and
	 * mVerifyPurchaseUtil to the builder, so running it first would hand the builder nulls.
	 */
	public void Init(Activity context)//初始化方法
	{
		LogUtil.d(TAG, "Init --- ");
		mActivity = context;
		InitSkuList();//初始化商品列表
		VerifyPurchaseInitialize();//内购、订阅商品验证辅助类初始化
		GoogleBillingInitialize();//虚拟商品结算类初始化
	}
	
	/**
	 * 内购、订阅商品验证辅助类初始化
	 */
	public void VerifyPurchaseInitialize()
	{
		// Allows at most 10 verification attempts. Both listener methods only write to the log, so
		// purchase results reach Unity only through the purchase listener.
		mVerifyPurchaseUtil = VerifyPurchaseUtil.getInstance()
				.setMaxVerifyTime(10) //设置最大订单验证次数
				.setOnVerifyPurchaseListener(new VerifyPurchaseUtil.OnVerifyPurchaseListener()
				{ //订单验证完成监听
					@Override
					public void onVerifyFinish(GooglePurchase googlePurchase) 
					{
						LogUtil.d(TAG, String.format("VerifyPurchaseInitialize --- onVerifyFinish内购订单验证完成"
								+ "\n isValidSub当前订阅是否有效 = %s"
								+ "\n isAutoRenewing当前订阅是否为自动续订 = %s"
								+ "\n getServerTimeMillis服务器当前时间戳 = %s"
								+ "\n getStartTimeMillis订阅开始时间戳 = %s"
								+ "\n getExpiryTimeMillis订阅到期时间戳 = %s"
								+ "\n getSubPaymentState订阅订单的付款状态 = %s" //0=付款待处理，1=已收到付款，2=免费试用
								+ "\n ProductId商品ID = %s",
								googlePurchase.isValidSub(), googlePurchase.isAutoRenewing(),
								googlePurchase.getServerTimeMillis(), googlePurchase.getStartTimeMillis(),
								googlePurchase.getExpiryTimeMillis(), googlePurchase.getSubPaymentState(),
								googlePurchase.getProductId()
								));
					}

					@Override
					public void onVerifyError(int responseCode, GooglePurchase googlePurchase) 
					{
						LogUtil.d(TAG, "VerifyPurchaseInitialize --- onVerifyError内购订单验证失败 " 
						+" responseCode = "+responseCode
						+", googlePurchase = "+googlePurchase.toString());
					}
				})
				.build(mActivity); //初始化方法
	}
	
	/**
	 * 虚拟商品结算类初始化
	 */
	public void GoogleBillingInitialize()
	{
		// Because auto-consume is on, consumable one-time purchases are consumed after they
		// complete, with no call from this class.
		googleBillingUtil = GoogleBillingUtil.getInstance()
				.setDebugAble(LogUtil.isDebug) //log输出
				.setAutoVerifyPurchase(mVerifyPurchaseUtil) //订单验证辅助类
				.setInAppSKUS(inAppSkuArr) //一次性商品SKU数组
				.setSubsSKUS(subsSkuArr) //订阅商品SKU数组
				.setAutoConsumeAsync(true) //开启自动消耗（true 自动消耗消耗型商品，false 将不会自动消耗）
				.setOnStartSetupFinishedListener(new GoogleBillingUtil.OnStartSetupFinishedListener() 
				{ //启动连接监听器
                    @Override
                    public void onSetupSuccess() 
                    {
                    	LogUtil.d(TAG, "GoogleBillingInitialize --- onSetupSuccess设置初始化启动监听器成功");
						// Restores owned one-time purchases as soon as the connection is up. The
						// results come back through onQueryPurchasesAsyncCallback as
						// RecoveryPlayerConsume messages.
						QueryPurchasesInApp();//查询有效期内的内购商品
                    }
                    @Override
                    public void onSetupFail(int responseCode) 
                    {
                    	LogUtil.d(TAG, "GoogleBillingInitialize --- onSetupFail设置初始化启动监听器失败" 
                    	+ "\n  responseCode = " + responseCode);
                    }
                    @Override
                    public void onSetupError() 
                    {
                    	LogUtil.d(TAG, "GoogleBillingInitialize --- onSetupError设置初始化启动监听器错误");
                    }
                })
				.setOnQueryFinishedListener(new GoogleBillingUtil.OnQueryFinishedListener() 
				{ //查询商品回调监听（包含内购、订阅商品）
                    @Override
                    public void onQuerySuccess(String skuType, List<SkuDetails> list) 
                    {
                    	LogUtil.d(TAG, String.format("GoogleBillingInitialize --- onQuerySuccess查询商品详情成功"
    							+ "\n skuType = %s"
    							+ "\n list = %s", skuType, list == null ? "null" : list.size() 
    							));
                    	// Sends one "sku|price" message for each SkuDetails, using the formatted
                    	// price string from the library, for example "someSku|$0.99".
                    	if(list != null) {
 						for (SkuDetails skuDetails : list)
                    	{
                            detailsPrice = skuDetails.getPrice(); //价格
                            detailsSku = skuDetails.getSku(); //商品ID SKU
                            description = skuDetails.getDescription(); //描述
                            detailsSkuType = skuDetails.getType(); //商品类型
    						String currencyCode = skuDetails.getPriceCurrencyCode();//ISO 4217格式的货币代码
                            LogUtil.d(TAG, "onQuerySuccess --- detailsPrice = "+detailsPrice
                                +",detailsSku = "+detailsSku 
    							+",currencyCode = "+currencyCode
                                +",detailsSkuType = "+detailsSkuType);
                            UnityPlayer.UnitySendMessage("UACommunication", "ProductDetailes",detailsSku+"|"+detailsPrice);
                    	}
	    				}else{
							// A null list still gets an answer, with an empty price field, so
							// Unity is never left waiting.
							UnityPlayer.UnitySendMessage("UACommunication", "ProductDetailes",detailsSku+"|");
                        }


                    }
                    @Override
                    public void onQueryFail(int responseCode, String skuType, List<SkuDetails> list) 
                    {
                    	LogUtil.d(TAG, "onQueryFail --- responseCode = "+responseCode + ", skuType = "+skuType);
						// Same reply as a null list: the last known SKU followed by an empty
						// price.
						UnityPlayer.UnitySendMessage("UACommunication", "ProductDetailes",detailsSku+"|");
                    }
                    @Override
                    public void onQueryError()
                    {
						UnityPlayer.UnitySendMessage("UACommunication", "ProductDetailes",detailsSku+"|");
                    }
                })
				.setOnQueryUnConsumeOrderListener(new GoogleBillingUtil.OnQueryUnConsumeOrderListener()
				{ //未消耗订单查询回调
					@Override
					public void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> list) 
					{

					}

					@Override
					public void onQueryUnConsumeFail(int responseCode, String msg) 
					{
					}
				})
				.setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener()
                {//支付订单结果
                	public void onPurchaseCompleted(int responseCode, Purchase purchase) //成功
                	{
                    	LogUtil.d(TAG, String.format("PurchaseCallBack购买成功 --- onPaySuccess: [orderId=%s][sku=%s][isAcknowledged=%s][purchaseState=%s]",
                    			purchase.getOrderId(), purchase.getSkus(), purchase.isAcknowledged(), purchase.getPurchaseState()));
						// The success payload is "true|<purchase JSON>|<signature>". It is sent to
						// whichever callback the purchase flags select.
						String str = true + "|" + purchase.getOriginalJson() + "|" + purchase.getSignature();
                    	if(isInAppPurchase){
							UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack",str);
							isInAppPurchase=false;
						}
						if(isSubsPurchase){
							UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack",str);
							isSubsPurchase=false;
						}
						// Updates the helper's cached status for this order only after Unity has
						// been notified.
						googleBillingUtil.updateStatus(purchase.getOrderId(),purchase.getPurchaseState());//更新缓存中的购买订单状态
                    }

					@Override
					public void onPurchasePending(int responseCode, Purchase purchase) {
                    	// A responseCode of 0 is the billing library's OK. Only a PURCHASED state
                    	// counts as success here; any other state, including still pending, is
                    	// reported as "false|11".
                    	if (responseCode ==0 && purchase != null
								&& purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
							String str = true + "|" + purchase.getOriginalJson() + "|" + purchase.getSignature();
							if(isInAppPurchase){
								UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack",str);
								isInAppPurchase=false;
							}
							if(isSubsPurchase){
								UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack",str);
								isSubsPurchase=false;
							}
						} else {
							if(isInAppPurchase){
								UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack", "false|11");
								isInAppPurchase=false;
							}
							if(isSubsPurchase){
								UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack", "false|11");
								isSubsPurchase=false;
							}
						}
					}

					// A user cancel is reported with the same fixed "false|11" used for errors, so
					// Unity cannot tell the two apart.
					public void onPurchaseCanceled() //取消支付
					{
						if(isInAppPurchase){
							UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack","false|11");
							isInAppPurchase=false;
						}
						if(isSubsPurchase){
							UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack","false|11");
							isSubsPurchase=false;
						}
					}
                    @Override
					public void onPurchaseFailed(int responseCode) 
                    {
						if(isInAppPurchase){
							// Only this failure path passes on the real response code, for example
							// "false|7".
							UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack", "false|"+responseCode);
							isInAppPurchase=false;
						}
						if(isSubsPurchase){
							UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack", "false|"+responseCode);
							isSubsPurchase=false;
						}
                    }
                    @Override
                    public void onPurchaseError(String msg) 
                    {
						if(isInAppPurchase){
							UnityPlayer.UnitySendMessage("UACommunication", "PurchaseCallBack","false|11");
							isInAppPurchase=false;
						}
						if(isSubsPurchase){
							UnityPlayer.UnitySendMessage("UACommunication", "SubscriptionCallBack","false|11");
							isSubsPurchase=false;
						}

                    }
                })
				.setOnConsumeFinishedListener(new GoogleBillingUtil.OnConsumeFinishedListener() 
				{ //消耗商品回调
					@Override
					public void onConsumeSuccess(String skuid) //消耗成功的商品SKU
					{

					}
					@Override
					public void onConsumeFail(int responseCode, String purchaseToken) 
					{ //消耗失败的响应码，和订单PurchaseToken
					}

					@Override
					public void onRepeatConsume(String orderId) //重复消耗的订单
					{

					}
				})
				.setOnQueryHistoryQurchaseListener(new GoogleBillingUtil.OnQueryHistoryQurchaseListener()
				{
					@Override
					public void onPurchaseHistoryResponse(String skuType, 
							int responseCode, List<Purchase> list) 
					{ //历史订单查询回调
						
					}
				})
				.setOnQueryPurchasesAsyncListener(new GoogleBillingUtil.OnQueryPurchasesAsyncListener() 
				{ //已购商品查询回调

					@Override
					public void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> list) //内购和订阅都会回调
					{
						LogUtil.d(TAG, "onQueryPurchasesAsyncCallback --- skuType = "+skuType+ ", list = "+ (list == null));
						// For one-time items, each (purchase, SKU) pair produces one "orderId|sku"
						// message. An empty or null list sends a single "|" so that Unity still
						// gets an answer.
						if(skuType.equals(BillingClient.SkuType.INAPP))
						{
							if(list != null && list.size() > 0)
							{
								for(Purchase purchase : list)
								{
									for(String sku : purchase.getSkus())
									{ 
                                        String orderId = purchase.getOrderId();
                                        LogUtil.d(TAG, "onQueryPurchasesAsyncCallback --- skuType = "+skuType+", sku = "+sku);
										UnityPlayer.UnitySendMessage("UACommunication", "RecoveryPlayerConsume",orderId+"|"+sku);
									}
								}
							}else{
								UnityPlayer.UnitySendMessage("UACommunication", "RecoveryPlayerConsume","|");
							}
						}
						if(skuType.equals(BillingClient.SkuType.SUBS))
						{
							if(list != null && list.size() > 0)
							{
								// Every SKU is counted before any query is sent, so the counter
								// can only reach zero after the last answer. Example: two
								// purchases with one SKU each give 2; the first answer leaves 1
								// and the second leaves 0, which triggers OnQuerySubEnd.
								mSubSkuCount = 0;
                                for(Purchase purchase : list)
                                {
                                    for(String sku : purchase.getSkus())
                                    {
                                        if(skuType.equals(BillingClient.SkuType.SUBS))
                                        {
                                            mSubSkuCount ++;
                                        }
                                    }
                                }
								LogUtil.d(TAG, "onQueryPurchasesAsyncCallback --- msubSkuCount = "+mSubSkuCount);
								
								for(Purchase purchase : list)
								{
									for(String sku : purchase.getSkus())
									{
                                        LogUtil.d(TAG, "onQueryPurchasesAsyncCallback --- sku = "+sku);
										// Sends one asynchronous validity query per SKU, using
										// that purchase's token. Each query produces exactly one
										// finish or fail callback.
										googleBillingUtil.isValidSubscription(sku,
												purchase.getPurchaseToken(), 
												new GoogleBillingUtil.OnQuerySubValidListener() //订阅时，是否在有效期查询 每个订阅商品对应一次回调
                                                {
                                                @Override
											    public void onQuerySubValidFinish(GooglePurchase googlePurchase) //查询完成
											    {
													boolean isSubs = googlePurchase.isValidSub();
													// A stored true or false replaces any earlier state
													// for this SKU.
													mSubSkuState.put(sku, isSubs);
													LogUtil.d(TAG, "onQueryPurchasesAsyncCallback --- isSubs = "+isSubs);
													mSubSkuCount --;
													if(mSubSkuCount <= 0)
													{
														OnQuerySubEnd();
													}
											    }
											    @Override
											    public void onQuerySubValidFail(String sku,int responseCode, String msg) 
											    { //查询失败
											    	// A failed query still decrements the counter so
											    	// completion is reached, but it stores nothing, so
											    	// the SKU keeps its previous state.
											    	mSubSkuCount --;
											    	if(mSubSkuCount <= 0)
													{
														OnQuerySubEnd();
													}
											    }
                                                });
									}
								}
							}
							// With no subscriptions no queries are sent, so completion is
							// signalled right away and Unity still receives
							// UpdateSubsStateCallBack.
							if(list == null || list.size() <= 0)
							{
								OnQuerySubEnd();
							}
						}
					}
				})
				.build(mActivity); //初始化方法
	}
	/**
	 * 购买一次性商品
	 */
	public void PurchaseInApp(String sku)
	{
		// The flag is set before the purchase flow starts, so that the shared listener sends the
		// result to PurchaseCallBack.
		isInAppPurchase=true;
		LogUtil.d(TAG, "PurchaseInApp 购买 --- sku = "+sku);
		if(googleBillingUtil != null)
		{
			googleBillingUtil.purchaseInApp(mActivity, sku); //一次性商品
		}
	}
	/**
	 * 购买订阅商品
	 */
	public void PurchaseSubs(String sku)
	{
		// The flag routes this result to SubscriptionCallBack.
		isSubsPurchase=true;
		LogUtil.d(TAG, "PurchaseSubs 购买 --- sku = "+sku);
		if(googleBillingUtil != null)
		{
			googleBillingUtil.purchaseSubs(mActivity, sku);//订阅商品
		}
	}
 
	/**
	 * 查询一次性商品信息（进入商店时使用）
	 */
	public void QueryInventoryInApp()
	{
        LogUtil.d(TAG, "QueryInventoryInApp --- 查询商品详情");
		if(googleBillingUtil != null)
		{
			googleBillingUtil.queryInventoryInApp();
		}
	}

	/**
	 * 查询订阅商品信息（进入商店时使用）
	 */
	public void QueryInventorySubs()
	{
        LogUtil.d(TAG, "QueryInventorySubs --- 查询订阅详情信息");
		if(googleBillingUtil != null)
		{ 
			googleBillingUtil.queryInventorySubs();
		}
	}
	/**
	 * 查询有效期内内购商品
	 */
	public void QueryPurchasesInApp()
	{
        LogUtil.d(TAG, "QueryPurchasesInApp");
		if(googleBillingUtil != null)
		{
			googleBillingUtil.queryPurchasesInApp();
		}
	}
	/**
	 * 查询在有效期内订阅商品
	 */
	public void QueryPurchasesSubs()
	{
        LogUtil.d(TAG, "QueryPurchasesSubs");
		if(googleBillingUtil != null)
		{
			googleBillingUtil.queryPurchasesSubs();
		}
	}
	/*** 查询订阅状态，空ID时重新查询订阅 */

	public boolean QuerySubs(String productId)
	{
		// An empty ID starts a refresh and returns false at once; the real answer arrives later
		// through UpdateSubsStateCallBack. Any other ID reads the cached map, and an unknown SKU
		// returns false. A null productId throws.
		querySubsSku = productId;
		LogUtil.d(TAG, "QuerySubs --- querySubsSku = "+querySubsSku + ", isSubs = "+isSubs);
		if(productId.equals(""))
		{
			QueryPurchasesSubs();
			return false;
		}
		else
		{
			if(mSubSkuState != null && mSubSkuState.containsKey(productId))
			{
				return mSubSkuState.get(productId);
			}
			return false;
		}
	}

	/*** 订阅查询完成回调 */
	public void OnQuerySubEnd()
	{
		// The Unity message is always "true", whatever the combined state. Unity has to call
		// QuerySubs with a SKU to read each result.
		isSubs = false;
		
		for(Boolean bool : mSubSkuState.values())
		{
			isSubs |= bool;
		}

		UnityPlayer.UnitySendMessage("UACommunication", "UpdateSubsStateCallBack","true");
	}
	 //初始化商品ID列表
	public void InitSkuList()
	{
		// One-time product IDs registered with the billing helper. Any ID not in subsSkuArr is
		// treated as one-time by GetItemType.
		inAppSkuArr = new String[]
		{ //正式
				"sniper.honor.real3d.shooter.assassin.free.android.099",
				"sniper.honor.real3d.shooter.assassin.free.android.499",
				"sniper.honor.real3d.shooter.assassin.free.android.999",
				"sniper.honor.real3d.shooter.assassin.free.android.1999",
				"sniper.honor.real3d.shooter.assassin.free.android.2999",
				"sniper.honor.real3d.shooter.assassin.free.android.4999",
				"sniper.honor.real3d.shooter.assassin.free.android.9999",
				"sniper.honor.real3d.shooter.assassin.free.android.d099",
				"sniper.honor.real3d.shooter.assassin.free.android.d499",
				"sniper.honor.real3d.shooter.assassin.free.android.d999",
				"sniper.honor.real3d.shooter.assassin.free.android.d1999",
				"sniper.honor.real3d.shooter.assassin.free.android.d2999",
				"sniper.honor.real3d.shooter.assassin.free.android.d4999",
				"sniper.honor.real3d.shooter.assassin.free.android.d9999",
				"sniper.honor.real3d.shooter.assassin.free.android.ads",
				"sniper.honor.real3d.shooter.assassin.free.android.bank",
				"sniper.honor.real3d.shooter.assassin.free.android.abank",
				"sniper.honor.real3d.shooter.assassin.free.android.gbank",
                /*----------金币dbank-----*/
                "sniper.honor.real3d.shooter.assassin.free.android.dbank",
                "sniper.honor.real3d.shooter.assassin.free.android.ubank",
				"sniper.honor.real3d.shooter.assassin.free.android.nitem",
				"sniper.honor.real3d.shooter.assassin.free.android.nbweapon",
				"sniper.honor.real3d.shooter.assassin.free.android.ncweapon",
				"sniper.honor.real3d.shooter.assassin.free.android.ndresources",
				"sniper.honor.real3d.shooter.assassin.free.android.nditem",
				"sniper.honor.real3d.shooter.assassin.free.android.ndbweapon",
				"sniper.honor.real3d.shooter.assassin.free.android.ndcweapon",
				"sniper.honor.real3d.shooter.assassin.free.android.ndnewcomer",
				"sniper.honor.real3d.shooter.assassin.free.android.ndditem",
				"sniper.honor.real3d.shooter.assassin.free.android.epack",
				"sniper.honor.real3d.shooter.assassin.free.android.edpack",
				/*----------- 礼包------------*/
				"sniper.honor.real3d.shooter.assassin.free.android.hkotn",
				"sniper.honor.real3d.shooter.assassin.free.android.hgl",
				"sniper.honor.real3d.shooter.assassin.free.android.hzb",
				"sniper.honor.real3d.shooter.assassin.free.android.hsd",
				"sniper.honor.real3d.shooter.assassin.free.android.hsgc",
				"sniper.honor.real3d.shooter.assassin.free.android.xck",
				"sniper.honor.real3d.shooter.assassin.free.android.xfs",
				"sniper.honor.real3d.shooter.assassin.free.android.xgp",
				"sniper.honor.real3d.shooter.assassin.free.android.xcc",
				"sniper.honor.real3d.shooter.assassin.free.android.xso",
				"sniper.honor.real3d.shooter.assassin.free.android.sprp",
				"sniper.honor.real3d.shooter.assassin.free.android.spsp",
				"sniper.honor.real3d.shooter.assassin.free.android.sppp",
				"sniper.honor.real3d.shooter.assassin.free.android.spd",
				"sniper.honor.real3d.shooter.assassin.free.android.spg",
				/*---------基金------------*/
				"sniper.honor.real3d.shooter.assassin.free.android.fund001",
				"sniper.honor.real3d.shooter.assassin.free.android.fund002",
		};
		// Subscription IDs. GetItemType also uses this array to decide the item type.
		subsSkuArr = new String[]
        { //正式
			"sniper.honor.real3d.shooter.assassin.free.android.vip7",
                "sniper.honor.real3d.shooter.assassin.free.android.vip7d",
                "sniper.honor.real3d.shooter.assassin.free.android.vip30",
                "sniper.honor.real3d.shooter.assassin.free.android.vip365",
				"sniper.honor.real3d.shooter.assassin.free.android.newvip7",
				"sniper.honor.real3d.shooter.assassin.free.android.newvip30",
				"sniper.honor.real3d.shooter.assassin.free.android.newvip90",
		};
	}
	//根据商品ID判断是内购还是订阅商品
	public String GetItemType(String productId)
	{
		// Defaults to INAPP and switches only on an exact match in subsSkuArr. For example, the
		// vip30 ID gives SUBS, and any unknown string gives INAPP.
		String itemType = BillingClient.SkuType.INAPP;
		for(String sku : subsSkuArr)
		{
			if(sku.equals(productId))
			{
				itemType = BillingClient.SkuType.SUBS;
			}
		}
		return itemType;
	}

	public void ConsumeAsync(String orderId) {
	}
}
