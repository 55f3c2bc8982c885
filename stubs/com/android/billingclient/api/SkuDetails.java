// Stand-in for a product's details, read from the store's JSON: productId, type, price,
// price_currency_code, description.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        // JSON with no productId is accepted here, whereas Play Billing's constructor throws when
        // the SKU is empty.
        json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getDescription() {
        return json.optString("description");
    }
}
