// Stand-in: Google Play Billing Library 4 (no Play Store here).
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails mSkuDetails;
    String mObfuscatedAccountId;

    /**
     * Gives the params itself, where the library gives a separate Builder.
     */
    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setSkuDetails(SkuDetails skuDetails) {
        mSkuDetails = skuDetails;
        return this;
    }

    public BillingFlowParams setObfuscatedAccountId(String obfuscatedAccountId) {
        mObfuscatedAccountId = obfuscatedAccountId;
        return this;
    }

    public BillingFlowParams build() {
        return this;
    }
}
