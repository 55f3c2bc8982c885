/*
 * Drives the in-app billing bridge under Robolectric. Each test sets the BillingClient's owned
 * purchases, catalogue, next purchase flow or query response code, launches the game, calls
 * IAPManager.Instance, and then checks the payloads that GameHost recorded for each Unity
 * callback. GameHost.idle lets posted billing callbacks run before the assertions. Payloads are
 * pipe-separated, for example orderId|sku for recovery and success|json|signature for a purchase.
 */
package com.callevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import sniper.honor.real3d.shooter.assassin.free.android.GameHost;
import sniper.honor.real3d.shooter.assassin.free.android.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class IapTest {
    private static final String GOLD = "sniper.honor.real3d.shooter.assassin.free.android.099";
    private static final String BANK = "sniper.honor.real3d.shooter.assassin.free.android.bank";
    private static final String VIP7 = "sniper.honor.real3d.shooter.assassin.free.android.vip7";
    private static final String VIP30 = "sniper.honor.real3d.shooter.assassin.free.android.vip30";

    @Before
    public void setUp() {
        // Resets GameHost so that launches and recorded messages from one test do not carry into
        // the next.
        GameHost.reset();
    }

    private static SkuDetails product(String sku, String type, String price) throws JSONException {
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"" + price + "\"}");
    }

    private static Purchase purchase(String orderId, String sku, int state) throws JSONException {
        // The token and signature are derived from the order id, so GPA.2 gets signature
        // sig-GPA.2, which ends its success payload below.
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"productIds\":[\"" + sku + "\"],\"purchaseToken\":\"token-"
                + orderId + "\",\"purchaseState\":" + state + "}", "sig-" + orderId);
    }

    @Test
    public void setupRecoversOwnedInAppItems() throws JSONException {
        GameHost.launch();
        // With nothing owned, recovery still sends one message, with an empty order id and an
        // empty sku around the separator.
        assertEquals(Collections.singletonList("|"), GameHost.sent("RecoveryPlayerConsume"));

        GameHost.reset();
        BillingClient.setOwned(BillingClient.SkuType.INAPP, purchase("GPA.1", GOLD, Purchase.PurchaseState.PURCHASED));
        GameHost.launch();
        assertEquals(Collections.singletonList("GPA.1|" + GOLD), GameHost.sent("RecoveryPlayerConsume"));
    }

    @Test
    public void purchaseReportsCancelFailureAndPayment() throws JSONException {
        BillingClient.setCatalogue(product(GOLD, "inapp", "$0.99"), product(VIP7, "subs", "$4.99"));
        GameHost.launch();

        IAPManager.Instance.Purchase(GOLD, "o1");
        // No flow was set here, so the default flow runs; it and the pending purchase below are
        // both expected to give false|11.
        GameHost.idle();
        BillingClient.setNextFlow(BillingClient.BillingResponseCode.ERROR, null);
        IAPManager.Instance.Purchase(GOLD, "o2");
        GameHost.idle();
        Purchase paid = purchase("GPA.2", GOLD, Purchase.PurchaseState.PURCHASED);
        BillingClient.setNextFlow(BillingClient.BillingResponseCode.OK, paid);
        IAPManager.Instance.Purchase(GOLD, "o3");
        GameHost.idle();
        BillingClient.setNextFlow(BillingClient.BillingResponseCode.OK, purchase("GPA.6", GOLD, Purchase.PurchaseState.PENDING));
        IAPManager.Instance.Purchase(GOLD, "o5");
        GameHost.idle();
        // The ERROR flow reports 6, the value of BillingResponseCode.ERROR. The paid flow reports
        // true with the purchase JSON and its signature.
        assertEquals(Arrays.asList("false|11", "false|6", "true|" + paid.getOriginalJson() + "|sig-GPA.2", "false|11"),
                GameHost.sent("PurchaseCallBack"));

        Purchase vip = purchase("GPA.3", VIP7, Purchase.PurchaseState.PURCHASED);
        BillingClient.setNextFlow(BillingClient.BillingResponseCode.OK, vip);
        IAPManager.Instance.Purchase(VIP7, "o4");
        GameHost.idle();
        assertEquals(Collections.singletonList("true|" + vip.getOriginalJson() + "|sig-GPA.3"), GameHost.sent("SubscriptionCallBack"));
        // The subscription answer went only to SubscriptionCallBack, so the in-app callback count
        // stays at four.
        assertEquals(4, GameHost.sent("PurchaseCallBack").size());
    }

    @Test
    public void productDetailsGoToUnityPerProductOrFailWithLastSku() throws JSONException {
        BillingClient.setCatalogue(product(GOLD, "inapp", "$0.99"), product(BANK, "inapp", "$9.99"), product(VIP7, "subs", "$4.99"));
        MainActivity game = GameHost.launch();

        IAPManager.Instance.QuerySkuDetails(GOLD, "");
        GameHost.idle();
        // Although only GOLD was named, both in-app products in the catalogue come back, one
        // sku|price message each, and the subscription does not.
        assertEquals(Arrays.asList(GOLD + "|$0.99", BANK + "|$9.99"), GameHost.sent("ProductDetailes"));

        game.GetDetailes(VIP7);
        GameHost.idle();
        assertEquals(VIP7 + "|$4.99", GameHost.sent("ProductDetailes").get(2));

        BillingClient.setQueryResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE);
        IAPManager.Instance.QuerySkuDetails(GOLD, "");
        GameHost.idle();
        // A failed query reports the last queried sku, VIP7 from GetDetailes, with an empty price,
        // not the GOLD just passed.
        assertEquals(VIP7 + "|", GameHost.sent("ProductDetailes").get(3));
    }

    @Test
    public void subscriptionsAreCheckedThenAnswered() throws JSONException {
        BillingClient.setOwned(BillingClient.SkuType.SUBS, purchase("GPA.4", VIP7, Purchase.PurchaseState.PURCHASED),
                purchase("GPA.5", VIP30, Purchase.PurchaseState.PENDING));
        GameHost.launch();
        assertEquals("subs", IAPManager.Instance.GetItemType(VIP7));
        assertEquals("inapp", IAPManager.Instance.GetItemType(GOLD));

        // An empty sku returns false at once, and the call later posts true to
        // UpdateSubsStateCallBack while GPA.4 is owned and purchased.
        assertFalse(IAPManager.Instance.QuerySubs(""));
        GameHost.idle();
        assertEquals(Collections.singletonList("true"), GameHost.sent("UpdateSubsStateCallBack"));
        assertTrue(IAPManager.Instance.QuerySubs(VIP7));
        // VIP30 is owned but pending and BANK is not owned, so neither counts as subscribed.
        assertFalse(IAPManager.Instance.QuerySubs(VIP30));
        assertFalse(IAPManager.Instance.QuerySubs(BANK));
    }
}
