/*
 * A callback contract for purchase results, codes with messages, and user cancellation.
 */
package com.callevex;

import com.android.billingclient.api.Purchase;

import java.util.List;

interface PurchaseCallBackListener  //支付数据回调
{
    void onPaySuccess(List<Purchase> purchases); //购买 订阅监听

    void responseCode(int code, String msg);//支付结果监听

    void onUserCancel();
}
