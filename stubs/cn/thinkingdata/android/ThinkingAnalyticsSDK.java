// Stand-in for the ThinkingData analytics SDK (not served here; its server cannot be reached).
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThinkingAnalyticsSDK {
    private static ThinkingAnalyticsSDK sInstance;

    /** The user's properties; a later value for a key replaces the earlier. */
    public final Map<String, Object> userProperties = new HashMap<>();

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (sInstance == null) {
            sInstance = new ThinkingAnalyticsSDK();
        }
        return sInstance;
    }

    public void user_set(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            userProperties.put(key, properties.opt(key));
        }
    }
}
