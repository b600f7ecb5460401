/*
 * Tracks purchase state and product details for a fixed set of in-app and subscription SKUs
 * through a Play Billing client, with one LiveData of SkuState and one of SkuDetails per SKU. The
 * constructor registers every listed SKU as unpurchased and starts the connection. When setup
 * reports OK, it queries details and existing purchases for both SKU types. Query results and
 * purchase-flow results both pass through onPurchasesUpdated, which updates state and then
 * consumes or acknowledges each completed purchase, telling the IapListener when that succeeds.
 * The getters derive price, title and purchasability from the same maps, and launchBillingFlow
 * only works once a SKU's details have loaded.
 */
package com.weldanix.sdk.inapp;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Keeps the state and the details of each known SKU up to date with Google Play Billing. */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener,
        SkuDetailsResponseListener, PurchasesResponseListener {
    private static final String TAG = "BillingDataSource";
    private static final int OK = BillingClient.BillingResponseCode.OK;

    public enum SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    private final Activity mActivity;
    private final List<String> mKnownInappSkus;
    private final List<String> mKnownSubscriptionSkus;
    private final Set<String> mKnownAutoConsumeSkus;
    /**
     * Its keys are fixed at construction by addSku, so a lookup for any other SKU gives null.
     */
    private final Map<String, MutableLiveData<SkuState>> mSkuStateMap = new HashMap<>();
    /**
     * Each value stays null until a details query returns that SKU.
     */
    private final Map<String, MutableLiveData<SkuDetails>> mSkuDetailsMap = new HashMap<>();
    private final BillingClient mBillingClient;
    /**
     * onIapFinished calls this directly, so it has to be set before any consume or acknowledge can
     * complete.
     */
    private IapListener mIapListener;

    private BillingDataSource(Activity activity, String[] inappSkus, String[] subscriptionSkus,
            String[] autoConsumeSkus) {
        mActivity = activity;
        mKnownInappSkus = Arrays.asList(inappSkus);
        mKnownSubscriptionSkus = Arrays.asList(subscriptionSkus);
        // Kept as a set so that onPurchasesUpdated can test a purchase's SKUs with containsAll.
        mKnownAutoConsumeSkus = new HashSet<>(Arrays.asList(autoConsumeSkus));
        // Auto-consume SKUs get no map entries of their own, so their state is tracked only if
        // they are also listed as in-app or subscription SKUs.
        for (String sku : inappSkus) {
            addSku(sku);
        }
        for (String sku : subscriptionSkus) {
            addSku(sku);
        }
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // The outcome comes back to onBillingSetupFinished or onBillingServiceDisconnected on this
        // object.
        mBillingClient.startConnection(this);
    }

    private void addSku(String sku) {
        // A SKU listed twice gets a fresh pair of LiveData objects that replaces the first pair.
        mSkuStateMap.put(sku, new MutableLiveData<>(SkuState.SKU_STATE_UNPURCHASED));
        mSkuDetailsMap.put(sku, new MutableLiveData<SkuDetails>());
    }

    public static BillingDataSource newBuilder(Activity activity, String[] inappSkus,
            String[] subscriptionSkus, String[] autoConsumeSkus) {
        return new BillingDataSource(activity, inappSkus, subscriptionSkus, autoConsumeSkus);
    }

    public BillingDataSource setIapListener(IapListener listener) {
        mIapListener = listener;
        return this;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != OK) {
            // A failed setup queries nothing and does not retry, so every SKU stays unpurchased
            // with null details.
            return;
        }
        querySkuDetails(mKnownInappSkus, BillingClient.SkuType.INAPP);
        querySkuDetails(mKnownSubscriptionSkus, BillingClient.SkuType.SUBS);
        // Purchases the user already owns are loaded here, and their results go to
        // onQueryPurchasesResponse.
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        // Reconnects straight away, with no delay and no limit on the number of attempts.
        mBillingClient.startConnection(this);
    }

    private void querySkuDetails(List<String> skus, String skuType) {
        // An empty list sends no request, so a game without subscriptions makes no SUBS details
        // query.
        if (!skus.isEmpty()) {
            mBillingClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build(), this);
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() != OK) {
            Log.e(TAG, "onSkuDetailsResponse: " + billingResult.getResponseCode());
            return;
        }
        for (SkuDetails skuDetails : skuDetailsList) {
            // LiveData.setValue must run on the main thread, and the new value reaches the title,
            // price and canPurchase LiveData built on this entry.
            mSkuDetailsMap.get(skuDetails.getSku()).setValue(skuDetails);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Owned purchases share the purchase-flow path, so any purchase found here that still
        // needs a consume or an acknowledgement gets one.
        onPurchasesUpdated(billingResult, purchases);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Errors, and cancellations that arrive with a null list, leave every SKU's state
        // unchanged.
        if (billingResult.getResponseCode() != OK || purchases == null) {
            Log.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
            return;
        }
        for (final Purchase purchase : purchases) {
            // State is written first for every purchase, including pending ones, which then stop
            // at the check below.
            setSkuState(purchase, skuStateOf(purchase));
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            String token = purchase.getPurchaseToken();
            // The purchase is consumed only if every SKU on it is auto-consume; for example, a
            // purchase of ["coins"] with "coins" in the set is consumed and later returns to
            // unpurchased, so it can be bought again.
            if (mKnownAutoConsumeSkus.containsAll(purchase.getSkus())) {
                mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(),
                        new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult result, String purchaseToken) {
                        if (result.getResponseCode() == OK) {
                            // After a consume the SKU is reported as unpurchased, because a
                            // consumed item is no longer owned.
                            onIapFinished(purchase, SkuState.SKU_STATE_UNPURCHASED);
                        }
                    }
                });
            } else if (!purchase.isAcknowledged()) {
                mBillingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(),
                        new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        if (result.getResponseCode() == OK) {
                            onIapFinished(purchase, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                        }
                    }
                });
            }
        }
    }

    /**
     * For example, PURCHASED with acknowledged false maps to SKU_STATE_PURCHASED, and any state
     * other than pending or purchased maps to unpurchased.
     */
    private static SkuState skuStateOf(Purchase purchase) {
        switch (purchase.getPurchaseState()) {
            case Purchase.PurchaseState.PENDING:
                return SkuState.SKU_STATE_PENDING;
            case Purchase.PurchaseState.PURCHASED:
                return purchase.isAcknowledged()
                        ? SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED : SkuState.SKU_STATE_PURCHASED;
            default:
                return SkuState.SKU_STATE_UNPURCHASED;
        }
    }

    private void setSkuState(Purchase purchase, SkuState skuState) {
        for (String sku : purchase.getSkus()) {
            MutableLiveData<SkuState> liveData = mSkuStateMap.get(sku);
            if (liveData == null) {
                // A SKU absent from the map is logged and skipped, and the purchase's other SKUs
                // are still updated.
                Log.e(TAG, "Unknown SKU " + sku);
            } else {
                liveData.setValue(skuState);
            }
        }
    }

    private void onIapFinished(Purchase purchase, SkuState skuState) {
        setSkuState(purchase, skuState);
        for (String sku : purchase.getSkus()) {
            // The listener is called once per SKU on the purchase, and each call gets the whole
            // purchase JSON.
            mIapListener.onIapFinished(sku, purchase.getOriginalJson());
        }
    }

    public void launchBillingFlow(String sku, String productOwner) {
        LiveData<SkuDetails> skuDetails = mSkuDetailsMap.get(sku);
        // No flow starts until the details query has returned this SKU.
        if (skuDetails == null || skuDetails.getValue() == null) {
            Log.e(TAG, "SkuDetails not found for: " + sku);
            return;
        }
        mBillingClient.launchBillingFlow(mActivity, BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails.getValue()).setObfuscatedAccountId(productOwner).build());
    }

    public String getPrice(String sku) {
        // Requires a known SKU whose details have already loaded, since both getValue results are
        // dereferenced.
        return mSkuDetailsMap.get(sku).getValue().getPrice();
    }

    public String getPriceCurrencyCode(String sku) {
        return mSkuDetailsMap.get(sku).getValue().getPriceCurrencyCode();
    }

    public LiveData<String> getSkuTitle(String sku) {
        // Transformations.map gives a LiveData that recomputes from each new details value while
        // it is observed.
        return Transformations.map(mSkuDetailsMap.get(sku), SkuTitleMapper.create());
    }

    public LiveData<String> getSkuDescription(String sku) {
        return Transformations.map(mSkuDetailsMap.get(sku), SkuDescriptionMapper.create());
    }

    public LiveData<String> getSkuPrice(String sku) {
        return Transformations.map(mSkuDetailsMap.get(sku), SkuPriceMapper.create());
    }

    /** The SKU's current state mapped to whether it is owned. */
    public LiveData<Boolean> isPurchased(String sku) {
        // Returns a snapshot: the LiveData holds the value computed at call time and does not
        // follow later state changes.
        return new MutableLiveData<>(IsPurchasedMapper.create().apply(mSkuStateMap.get(sku).getValue()));
    }

    public static Boolean isPurchasedFromState(SkuState skuState) {
        // Only an acknowledged purchase counts, so SKU_STATE_PURCHASED gives false.
        return skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
    }

    public LiveData<Boolean> canPurchase(String sku) {
        MediatorLiveData<Boolean> result = new MediatorLiveData<>();
        LiveData<SkuDetails> skuDetails = mSkuDetailsMap.get(sku);
        LiveData<SkuState> skuState = mSkuStateMap.get(sku);
        // Seeded from the current values, so the result is defined before either source fires.
        result.setValue(canPurchase(skuDetails.getValue(), skuState.getValue()));
        // The mediator recomputes whenever details or state change, but only while the result has
        // an active observer.
        result.addSource(skuDetails, SkuDetailsCanPurchaseObserver.create(this, result, skuDetails, skuState));
        result.addSource(skuState, SkuStateCanPurchaseObserver.create(this, result, skuDetails, skuState));
        return result;
    }

    /** A SKU can be bought when its details are known and it is neither pending nor owned. */
    private static boolean canPurchase(SkuDetails skuDetails, SkuState skuState) {
        return skuDetails != null && skuState == SkuState.SKU_STATE_UNPURCHASED;
    }

    static void onSkuDetailsForCanPurchase(BillingDataSource dataSource, MediatorLiveData<Boolean> result,
            LiveData<SkuDetails> skuDetails, LiveData<SkuState> skuState, SkuDetails newSkuDetails) {
        // Combines the new details with the state's current value; the companion method below does
        // the reverse.
        result.setValue(canPurchase(newSkuDetails, skuState.getValue()));
    }

    static void onSkuStateForCanPurchase(BillingDataSource dataSource, MediatorLiveData<Boolean> result,
            LiveData<SkuDetails> skuDetails, LiveData<SkuState> skuState, SkuState newSkuState) {
        result.setValue(canPurchase(skuDetails.getValue(), newSkuState));
    }
}
