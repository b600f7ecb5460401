/*
 * Connects the game script to BillingDataSource for in-app purchases. newBuilder must run first to
 * create the single shared instance and store the Activity. Initialize then parses the product
 * list, builds the data source and registers this object as its IapListener. Launch and the price
 * and ownership queries delegate to that data source. Finished purchases come back through
 * onIapFinished, which forwards them to the script as onPurchaseSuccess.
 */
package com.weldanix.sdk.inapp;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.UtilHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IapManager implements IapListener {
    private Activity mActivity;
    private BillingDataSource mBillingDataSource = null;

    private static   IapManager sInstance;

    // getInstance for Create
    public static IapManager newBuilder(Activity activity){
        if(sInstance == null){
            sInstance = new IapManager();
            sInstance.mActivity = activity;
        }
        return sInstance;
    }

    /**
     * Returns null until newBuilder has run.
     */
    public static IapManager builder(){
        return sInstance;
    }

    /**
     * Sorts products by ProductType: 0 goes to both the in-app and auto-consume lists, 1 to in-app
     * only, 2 to subscriptions, and any other value is dropped. For
     * {"value":[{"GoogleProductID":"gem","ProductType":0},{"GoogleProductID":"vip","ProductType":2}]}
     * the lists become in-app [gem], auto-consume [gem] and subscriptions [vip].
     */
    public void Initialize(String productTypesData) {
        if(productTypesData == null)return;

        List<String> inappSkus = new ArrayList<>();
        List<String> autoConsumeSkus = new ArrayList<>();
        List<String> subscriptions = new ArrayList<>();
        JSONObject json = null;
        try {
            json = new JSONObject(productTypesData);
            JSONArray products = json.getJSONArray("value");
            for (int i = 0;i < products.length();i++)
            {
                JSONObject data = products.getJSONObject(i);
                String ID = data.getString("GoogleProductID");
                int ProductType = data.getInt("ProductType");
                switch (ProductType) {
                    case 0:
                        inappSkus.add(ID);
                        autoConsumeSkus.add(ID);
                        break;
                    case 1:
                        inappSkus.add(ID);
                        break;
                    case 2:
                        subscriptions.add(ID);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // json stays null only when the top-level text fails to parse; a failure inside the array
        // still builds the data source from the entries read before it.
        if(json == null) return;

        mBillingDataSource = BillingDataSource.newBuilder(
                    mActivity,
                    inappSkus.toArray(new String[inappSkus.size()]),
                    subscriptions.toArray(new String[subscriptions.size()]),
                    autoConsumeSkus.toArray(new String[autoConsumeSkus.size()])
                ).setIapListener(this);
    }

    public void Launch(String skuID, String productOwner) {
        if (mBillingDataSource != null)
        {
            mBillingDataSource.launchBillingFlow(skuID, productOwner);
        }
    }

    @Override
    public void onIapFinished(String sku, String originalJson) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("ID", sku);
            jsonobj.put("OriginalJson", originalJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String msg = jsonobj.toString();
        Log.v("IapManager", "onIapFinished:" + msg);
        // Turns each double quote into a backslash followed by an asterisk, so {"ID":"gem"} is
        // sent as {\*ID\*:\*gem\*}.
        msg=msg.replaceAll("\"","\\\\*");
        Log.v("IapManager", "onIapFinished:" + msg);
        UtilHelper.callTypeScript("onPurchaseSuccess",  msg);
    }

    /**
     * Any exception, including the NullPointerException thrown before Initialize, yields an empty
     * string; the currency query behaves the same way.
     */
    public String getIapPrice(String sku) {
        try {
          return mBillingDataSource.getPrice(sku);
        } catch (Exception e) {
            return "";
        }
    }

    public String getIapPriceCurrencyCode(String sku) {
        try {
            return mBillingDataSource.getPriceCurrencyCode(sku);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Any exception, including a missing data source, reports the SKU as not purchased.
     */
    public boolean isPurchased(String sku){
        try {
            return mBillingDataSource.isPurchased(sku).getValue();
        } catch (Exception e) {
            return false;
        }
    }
}
