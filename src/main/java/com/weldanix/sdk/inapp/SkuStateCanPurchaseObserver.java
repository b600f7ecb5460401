package com.weldanix.sdk.inapp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

/** Re-evaluates whether a SKU can be purchased when its state changes. */
    final class SkuStateCanPurchaseObserver implements Observer<BillingDataSource.SkuState> {

       private final BillingDataSource mBillingDataSource;
       private final MediatorLiveData<Boolean> mMediatorLiveData;
        private final LiveData<SkuDetails> mLiveData1;
       private final LiveData<BillingDataSource.SkuState> mLiveData0;

        private SkuStateCanPurchaseObserver(BillingDataSource dataSource,
                MediatorLiveData<Boolean> mediatorLiveData,
               LiveData<SkuDetails> liveData2,
                LiveData<BillingDataSource.SkuState> liveData3) {
             mBillingDataSource = dataSource;
            mMediatorLiveData = mediatorLiveData;
            mLiveData1 = liveData2;
            mLiveData0 = liveData3;
           }

        public static Observer<BillingDataSource.SkuState> create(
                BillingDataSource dataSource,
                MediatorLiveData<Boolean>  mediatorLiveData,
               LiveData<SkuDetails> liveData2,
                LiveData<BillingDataSource.SkuState> liveData3) {
            return new SkuStateCanPurchaseObserver(dataSource, mediatorLiveData, liveData2, liveData3);
        }

        @Override
        public void onChanged(BillingDataSource.SkuState newSkuState) {
            BillingDataSource.onSkuStateForCanPurchase(mBillingDataSource,
mMediatorLiveData, mLiveData1, mLiveData0, newSkuState);
       }
     }
