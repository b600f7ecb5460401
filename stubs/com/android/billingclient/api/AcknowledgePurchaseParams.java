// Stand-in: Google Play Billing Library 4 (no Play Store here).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String mPurchaseToken;

    /**
     * Gives the params itself, where the library gives a separate Builder.
     */
    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        mPurchaseToken = purchaseToken;
        return this;
    }

    public AcknowledgePurchaseParams build() {
        return this;
    }
}
