/*
 * Turns a BillingDataSource.SkuState into a Boolean purchase flag by delegating to
 * BillingDataSource.isPurchasedFromState, through one shared stateless instance.
 */
package com.weldanix.sdk.inapp;

import androidx.arch.core.util.Function;

final class IsPurchasedMapper implements Function<BillingDataSource.SkuState, Boolean> {
    private static final IsPurchasedMapper instance = new IsPurchasedMapper();

    private IsPurchasedMapper() {
    }

    /**
     * Every call returns the same instance.
     */
    public static Function<BillingDataSource.SkuState, Boolean> create() {
        return instance;
    }

    @Override
    public Boolean apply(BillingDataSource.SkuState input) {
        return BillingDataSource.isPurchasedFromState(input);
    }
}
