// Stand-in: Google Play Billing Library 4 (no Play Store here).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Its store is empty until a test's own call fills it. */
public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    public static final List<SkuDetails> products = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();
    public static boolean nextFlowPays = false;

    private PurchasesUpdatedListener mListener;

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        mListener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    /**
     * The real builder throws when no listener was set or pending purchases were not enabled; this
     * build() checks nothing.
     */
    public BillingClient build() {
        return this;
    }

    /** Connecting is asynchronous: the answer comes on the main thread. */
    public void startConnection(final BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Setup here always succeeds, whereas the real client can report an error such as
                // billing unavailable.
                listener.onBillingSetupFinished(OK);
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products) {
            if (params.mSkus.contains(details.getSku()) && params.mType.equals(details.getType())) {
                found.add(details);
            }
        }
        // The listener runs before this call returns, whereas the real client answers later on the
        // main thread.
        listener.onSkuDetailsResponse(OK, found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (SkuDetails details : products) {
                if (purchase.getSkus().contains(details.getSku()) && skuType.equals(details.getType())) {
                    found.add(purchase);
                }
            }
        }
        listener.onQueryPurchasesResponse(OK, found);
    }

    /** Cancelled by the user, unless a test said the next flow pays: then a new unacknowledged purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!nextFlowPays) {
            mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            nextFlowPays = false;
            Purchase purchase = record("{}", "productId", params.mSkuDetails.getSku(),
                    "purchaseToken", UUID.randomUUID().toString(), "purchaseState", Purchase.PurchaseState.PURCHASED,
                    "obfuscatedAccountId", params.mObfuscatedAccountId, "acknowledged", false);
            purchases.add(purchase);
            mListener.onPurchasesUpdated(OK, Arrays.asList(purchase));
        }
        return OK;
    }

    private static Purchase record(String originalJson, Object... keysAndValues) {
        try {
            JSONObject json = new JSONObject(originalJson);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(String purchaseToken) {
        int i = 0;
        while (!purchases.get(i).getPurchaseToken().equals(purchaseToken)) {
            i++;
        }
        return i;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int i = indexOf(params.mPurchaseToken);
        purchases.set(i, record(purchases.get(i).getOriginalJson(), "acknowledged", true));
        listener.onAcknowledgePurchaseResponse(OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        purchases.remove(indexOf(params.mPurchaseToken));
        listener.onConsumeResponse(OK, params.mPurchaseToken);
    }
}
