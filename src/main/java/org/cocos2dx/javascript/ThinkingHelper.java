/*
 * Lazily created singleton that connects to the ThinkingData analytics SDK when init receives the
 * activity, and afterwards writes single user properties through it. init has to run before
 * setUserProperty, which uses the SDK instance that init assigns.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

public class ThinkingHelper extends SDKHelper {
    private final static String CONSTANT_TA_APP_ID = "YOUR_THINKINGDATA_APP_ID";
    private final static String CONSTANT_TA_SERVER_URL = "YOUR_THINKINGDATA_SERVER_URL";

    private static ThinkingHelper m_instance = null;
    private ThinkingAnalyticsSDK m_instanceSDK = null;

    public static ThinkingHelper getInstance() {
        if (m_instance == null)
            m_instance = new ThinkingHelper();
        return m_instance;
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        Log.v("ThinkingHelper", "init");
        // Takes the application context from the activity field after super.init has run.
        m_instanceSDK = ThinkingAnalyticsSDK.sharedInstance(this.activity.getApplicationContext(), CONSTANT_TA_APP_ID, CONSTANT_TA_SERVER_URL);
    }

    public void setUserProperty(String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            // A null key makes put throw; the trace is printed and the empty object is still
            // passed to user_set.
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_instanceSDK.user_set(properties);
    }
}
