// Stand-in: Google Play Billing Library 4 (no Play Store here).
package com.android.billingclient.api;

public class ConsumeParams {
    String mPurchaseToken;

    public static ConsumeParams newBuilder() {
        return new ConsumeParams();
    }

    public ConsumeParams setPurchaseToken(String purchaseToken) {
        mPurchaseToken = purchaseToken;
        return this;
    }

    public ConsumeParams build() {
        return this;
    }
}
