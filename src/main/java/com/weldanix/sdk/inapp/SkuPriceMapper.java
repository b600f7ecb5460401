/*
 * Pulls the price text out of SkuDetails through one shared stateless instance.
 */
package com.weldanix.sdk.inapp;

import androidx.arch.core.util.Function;

import com.android.billingclient.api.SkuDetails;

final class SkuPriceMapper implements Function<SkuDetails, String> {
    private static final SkuPriceMapper instance = new SkuPriceMapper();

    private SkuPriceMapper() {
    }

    public static Function<SkuDetails, String> create() {
        return instance;
    }

    @Override
    public String apply(SkuDetails input) {
        // Uses the display price string, not a numeric amount.
        return input.getPrice();
    }
}
