/*
 * Pulls the title text out of SkuDetails through one shared stateless instance.
 */
package com.weldanix.sdk.inapp;

import androidx.arch.core.util.Function;

import com.android.billingclient.api.SkuDetails;

final class SkuTitleMapper implements Function<SkuDetails, String> {

    private static final SkuTitleMapper instance = new SkuTitleMapper();

    private SkuTitleMapper() {
    }

    /**
     * Every call returns the same instance.
     */
    public static Function<SkuDetails, String> create() {
        return instance;
    }

    @Override
    public String apply(SkuDetails input) {
        return input.getTitle();
    }
}
