// Stand-in for the AppsFlyer SDK 5 (an ad-attribution service that cannot be reached here): only what AppsFlyerHelper calls.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps the listener and the events; a test plays the attribution server by calling the kept listener. */
public class AppsFlyerLib {
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    public AppsFlyerConversionListener conversionListener;
    public final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void startTracking(Application application) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, eventValues));
    }
}
