// Stand-in: Google Play Billing Library 4 (no Play Store here).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    List<String> mSkus;
    String mType;

    /**
     * Gives the params itself, where the library gives a separate Builder.
     */
    public static SkuDetailsParams newBuilder() {
        return new SkuDetailsParams();
    }

    public SkuDetailsParams setSkusList(List<String> skus) {
        mSkus = skus;
        return this;
    }

    public SkuDetailsParams setType(String type) {
        mType = type;
        return this;
    }

    public SkuDetailsParams build() {
        return this;
    }
}
