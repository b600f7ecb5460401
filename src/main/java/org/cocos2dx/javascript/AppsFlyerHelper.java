/*
 * Wraps the AppsFlyer SDK as a shared SDKHelper singleton. init starts the SDK with a conversion
 * listener and begins tracking, and AFTrack sends game events. When conversion data arrives, the
 * listener copies its media source into a ThinkingHelper user property.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerHelper extends SDKHelper{
    //==应用的id
    private final String CONSTANT_AFF_APP_ID = "YOUR_APPSFLYER_DEV_KEY";

    private final static String ConversionMediaSource = "media_source";
    private final static String MEDIA_SOURCE_KEY = "af_media_source";
    private final static String CONSTANT_MAC  = "mac";

    private static AppsFlyerHelper m_instance = null;

    public static AppsFlyerHelper getInstance() {
        if (m_instance == null)
            m_instance = new AppsFlyerHelper();
        return m_instance;
    }

    /**
     * Uses "Organic" when the media_source key is absent or its value is null; otherwise the
     * value's text is stored under af_media_source.
     */
    private AppsFlyerConversionListener m_conversionDataListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            String mediaSource = "Organic";
            if (conversionData.containsKey(ConversionMediaSource)) {
                Object objectMediaSource = conversionData.get(ConversionMediaSource);
                if (objectMediaSource!=null) {
                    mediaSource = objectMediaSource.toString();
                }
            }
            ThinkingHelper.getInstance().setUserProperty(MEDIA_SOURCE_KEY, mediaSource);
        }

        // The attribution and failure callbacks are ignored.
        @Override
        public void onAppOpenAttribution(Map<String, String> conversionData) {}

        @Override
        public void onAttributionFailure(String attributionError) {}

        @Override
        public void onConversionDataFail(String conversionError) {}
    };

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        Log.v("AppsFlyerHelper", "init");
        AppsFlyerLib.getInstance().init(CONSTANT_AFF_APP_ID, m_conversionDataListener, this.activity.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this.activity.getApplication());
    }

    /**
     * Reads parameters as key-value pairs. An odd trailing element is dropped, and a null array
     * throws NullPointerException. For ["level","3","mode"] with mac "m1", the event carries
     * {level=3, mac=m1}. The mac entry is written last, so it replaces any parameter also named
     * mac.
     */
    public int AFTrack(String event_name,String[] parameters,String mac){
        Map<String, Object> eventValues = new HashMap<String, Object>();
        for (int i = 0;i + 1 < parameters.length;i+=2)
        {
            eventValues.put(parameters[i],parameters[i+1]);
        }
        eventValues.put(CONSTANT_MAC, mac);
        // Sends nothing while no shared instance exists, but still logs and returns 1.
        if(m_instance!=null) {
           AppsFlyerLib.getInstance().trackEvent(m_instance.activity.getApplicationContext(), event_name, eventValues);
        }
        Log.d("TrackType",event_name);
        return 1;
    }
}
