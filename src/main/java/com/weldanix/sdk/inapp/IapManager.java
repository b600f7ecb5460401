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

    public static IapManager builder(){
        return sInstance;
    }

    public void Initialize(String productTypesData) {
        if(productTypesData == null)return;

        List<String> managedConsumables = new ArrayList<>();
        List<String> managedNonConsumables = new ArrayList<>();
        List<String> subscriptions = new ArrayList<>();
        JSONObject json = null;
        try {
            json = new JSONObject(productTypesData);
            JSONArray m_arrDateMonth = json.getJSONArray("value");
            for (int i = 0;i < m_arrDateMonth.length();i++)
            {
                JSONObject data = m_arrDateMonth.getJSONObject(i);
                String ID = data.getString("GoogleProductID");
                int ProductType = data.getInt("ProductType");
                switch (ProductType) {
                    case 0:
                        managedConsumables.add(ID);
                        managedNonConsumables.add(ID);
                        break;
                    case 1:
                        managedConsumables.add(ID);
                        break;
                    case 2:
                        subscriptions.add(ID);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        if(json == null) return;

        mBillingDataSource = BillingDataSource.newBuilder(
                    mActivity,
                    managedConsumables.toArray(new String[managedConsumables.size()]),
                    subscriptions.toArray(new String[subscriptions.size()]),
                    managedNonConsumables.toArray(new String[managedNonConsumables.size()])
                ).setIapListener(this);
    }

    public void Launch(String skuID, String productOwner) {
        if (mBillingDataSource != null)
        {
            mBillingDataSource.launchBillingFlow(skuID, productOwner);
        }
    }

    @Override
    public void onIapFinished(String mId, String mOriginalJson) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("ID", mId);
            jsonobj.put("OriginalJson", mOriginalJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String msg = jsonobj.toString();
        Log.v("IapManager", "onIapFinished:" + msg);
        msg=msg.replaceAll("\"","\\\\*");
        Log.v("IapManager", "onIapFinished:" + msg);
        UtilHelper.callTypeScript("onPurchaseSuccess",  msg);
    }

    public String getIapPrice(String mId) {
        try {
          String price = mBillingDataSource.getPrice(mId);
          return price;
        } catch (Exception e) {
            return "";
        }
    }

    public String getIapPriceCurrencyCode(String mId) {
        try {
            String    priceCurrencyCode = mBillingDataSource.getPriceCurrencyCode(mId);
          return priceCurrencyCode;
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isPurchased(String mId){
        try {
            Boolean mRet  = mBillingDataSource.isPurchased(mId).getValue();
          return mRet;
        } catch (Exception e) {
            return false;
        }
    }
}
