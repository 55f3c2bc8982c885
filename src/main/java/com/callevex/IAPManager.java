/*
 * A thin facade that creates the controller and forwards Init with the Activity it was given. It
 * routes purchases and store queries to the in-app or subscription path by checking the product ID
 * against the controller's subscription list. It has to be Init-ed before Purchase or GetItemType
 * is called.
 */
package com.callevex;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

import sniper.honor.real3d.shooter.assassin.free.android.LogUtil;

public class IAPManager 
{
	public static IAPManager Instance;
	private Activity mActivity;
	private IAPController iapController = null;
	private static String TAG = IAPManager.class.getSimpleName();

	public IAPManager(Activity activity) //初始化构造
	{
		mActivity = activity;
	  	iapController = new IAPController();
	}

  	public void Init() //初始化方法
    {
    	LogUtil.d(TAG, "Init --- ");
        iapController.Init(mActivity);
    }

	public void Purchase(String productId,String orderId) //购买
	{
		// An unknown productId counts as INAPP, so it goes through PurchaseInApp.
		final String itemType = GetItemType(productId);
        LogUtil.d(TAG, "Purchase --- sku = " +productId+ ", itemType = "+itemType);	
        if(itemType.equals(BillingClient.SkuType.INAPP))
        {
        	iapController.PurchaseInApp(productId);
        }
        else
        {
        	iapController.PurchaseSubs(productId);
        }
	}

	public void QuerySkuDetails(String productId,String orderId) //进入商店查询商品详情信息
	{
		LogUtil.d(TAG, String.format("QuerySkuDetails --- [sku=%s][itemType=%s]", productId, orderId));
		// The query methods take no SKU, so productId only chooses which catalogue type gets
		// queried as a whole.
		final String itemType = GetItemType(productId);
		if(itemType.equals(BillingClient.SkuType.INAPP)) //判断商品类型
		{
			iapController.QueryInventoryInApp();
		}
		else
		{
			iapController.QueryInventorySubs();
		}
	}

	public String GetItemType(String productId) //获得商品类型
	{
		String itemType = iapController.GetItemType(productId);
		LogUtil.d(TAG, "GetItemType --- itemType = "+itemType);
		return itemType;
	}

	public boolean QuerySubs(String productId) //查询订阅状态
	{
		boolean isSubs = iapController.QuerySubs(productId);
		LogUtil.d(TAG, "QuerySubs --- isSubs = "+isSubs + ", sku = "+productId);
		return isSubs;
	}
}
