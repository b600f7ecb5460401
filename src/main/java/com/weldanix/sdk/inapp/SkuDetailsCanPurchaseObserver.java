package com.weldanix.sdk.inapp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

/** Re-evaluates whether a SKU can be purchased when its details change. */
    final class SkuDetailsCanPurchaseObserver implements Observer<SkuDetails> {

       private final BillingDataSource mBillingDataSource;
       private final MediatorLiveData<Boolean> mMediatorLiveData;
       private final LiveData<SkuDetails> mSkuDetailsLiveData;
       private final LiveData<BillingDataSource.SkuState> mSkuStateLiveData;

        private SkuDetailsCanPurchaseObserver(BillingDataSource dataSource,
                MediatorLiveData<Boolean> mediatorLiveData,
               LiveData<SkuDetails> liveData1,
                LiveData<BillingDataSource.SkuState> liveData2) {
             mBillingDataSource = dataSource;
            mMediatorLiveData = mediatorLiveData;
             mSkuDetailsLiveData = liveData1;
             mSkuStateLiveData = liveData2;
           }

        public static Observer<SkuDetails> create(
               BillingDataSource dataSource,
               MediatorLiveData<Boolean> mediatorLiveData,
                LiveData<SkuDetails> liveData2,
               LiveData<BillingDataSource.SkuState> liveData3) {
           return new SkuDetailsCanPurchaseObserver(dataSource, mediatorLiveData, liveData2, liveData3);
        }

        @Override
        public void onChanged(SkuDetails newSkuDetails) {
            BillingDataSource.onSkuDetailsForCanPurchase(mBillingDataSource,
mMediatorLiveData, mSkuDetailsLiveData, mSkuStateLiveData, newSkuDetails);
        }
    }
