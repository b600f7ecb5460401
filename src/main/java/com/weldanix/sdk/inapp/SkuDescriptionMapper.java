/*
 * Pulls the description text out of SkuDetails, through one shared stateless instance usable
 * wherever an androidx Function is expected.
 */
package com.weldanix.sdk.inapp;

import androidx.arch.core.util.Function;

import com.android.billingclient.api.SkuDetails;

final class SkuDescriptionMapper implements Function<SkuDetails, String> {

    private static final SkuDescriptionMapper instance = new SkuDescriptionMapper();

    private SkuDescriptionMapper() {
    }

    public static Function<SkuDetails, String> create() {
        return instance;
    }

    @Override
    public String apply(SkuDetails input) {
        // Passes getDescription through without formatting.
        return input.getDescription();
    }
}
