/*
 * Observes SkuDetails values and, on every change, forwards the captured data source, the
 * MediatorLiveData that holds the can-purchase flag, and both the details and state sources to a
 * static BillingDataSource handler. It is paired with SkuStateCanPurchaseObserver, which does the
 * same for state changes.
 */
package com.weldanix.sdk.inapp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

/** Re-evaluates whether a SKU can be purchased when its details change. */
    final class SkuDetailsCanPurchaseObserver implements Observer<SkuDetails> {

       /**
        * Fixed at construction, so every callback passes the same sources.
        */
       private final BillingDataSource mBillingDataSource;
       private final MediatorLiveData<Boolean> mMediatorLiveData;
       private final LiveData<SkuDetails> mSkuDetailsLiveData;
       private final LiveData<BillingDataSource.SkuState> mSkuStateLiveData;

        private SkuDetailsCanPurchaseObserver(BillingDataSource dataSource,
                MediatorLiveData<Boolean> mediatorLiveData,
               LiveData<SkuDetails> skuDetailsLiveData,
                LiveData<BillingDataSource.SkuState> skuStateLiveData) {
             mBillingDataSource = dataSource;
            mMediatorLiveData = mediatorLiveData;
             mSkuDetailsLiveData = skuDetailsLiveData;
             mSkuStateLiveData = skuStateLiveData;
           }

        /**
         * The constructor is private, so this factory is the only way to build one, and callers
         * see it only as Observer<SkuDetails>.
         */
        public static Observer<SkuDetails> create(
               BillingDataSource dataSource,
               MediatorLiveData<Boolean> mediatorLiveData,
                LiveData<SkuDetails> skuDetailsLiveData,
               LiveData<BillingDataSource.SkuState> skuStateLiveData) {
           return new SkuDetailsCanPurchaseObserver(dataSource, mediatorLiveData, skuDetailsLiveData, skuStateLiveData);
        }

        @Override
        public void onChanged(SkuDetails newSkuDetails) {
            // Passes the captured references plus the new details to the static handler; this
            // observer keeps no other state.
            BillingDataSource.onSkuDetailsForCanPurchase(mBillingDataSource,
mMediatorLiveData, mSkuDetailsLiveData, mSkuStateLiveData, newSkuDetails);
        }
    }
