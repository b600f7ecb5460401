/*
 * Checks AppActivity's start-up wiring and the helpers that reach the script engine and the
 * analytics services, under Robolectric. Each test builds the activity, then reads state that
 * start-up leaves behind. That state is each helper's getInstance().activity, IronSource.asked,
 * the AppsFlyerLib events and kept conversion listener, and ThinkingAnalyticsSDK's user
 * properties.
 */
package org.cocos2dx.javascript;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.appsflyer.AppsFlyerLib;
import com.ironsource.mediationsdk.IronSource;
import com.weldanix.sdk.inapp.IapManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * getInstance hands back one shared instance, so this sees the events and listener the helper
     * registered.
     */
    private final AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();

    @Test
    public void startInitialisesEveryHelperAndPassesResumeAndPauseToIronSource() {
        // Cleared before building, so only this activity's calls are counted.
        IronSource.asked.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().resume().pause().get();
        assertSame(activity, ThinkingHelper.getInstance().activity);
        assertSame(activity, AppsFlyerHelper.getInstance().activity);
        assertSame(activity, IronsourceHelper.getInstance().activity);
        assertNotNull(IapManager.builder());
        // The three ad types are set up and an interstitial load started during create, then
        // resume and pause are passed on in that order.
        assertEquals(Arrays.asList("init REWARDED_VIDEO", "init INTERSTITIAL", "init BANNER", "loadInterstitial",
                "onResume", "onPause"), IronSource.asked);
    }

    @Test
    public void callTypeScriptHandsTheEngineOneCallWithAQuotedArgument() {
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        UtilHelper.callTypeScript("f", "a");
        assertEquals(Arrays.asList("f(\"a\")"), Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void trackedEventCarriesItsPairsAndMac() {
        Robolectric.buildActivity(AppActivity.class).setup();
        appsFlyer.events.clear();
        // Keys and values alternate; the trailing k3 has no value and is expected to be dropped,
        // while the mac argument is added under "mac".
        assertEquals(1, AppsFlyerHelper.getInstance().AFTrack("level_up", new String[] {"k1", "v1", "k2", "v2", "k3"}, "m1"));
        AppsFlyerHelper.getInstance().AFTrack("open", new String[0], "m2");
        // Map.entry matches recorded entries because Map.Entry equality compares only key and
        // value.
        assertEquals(List.of(Map.entry("level_up", Map.of("k1", "v1", "k2", "v2", "mac", "m1")),
                Map.entry("open", Map.of("mac", "m2"))), appsFlyer.events);
    }

    @Test
    public void installMediaSourceBecomesAUserPropertyOrOrganic() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // sharedInstance returns the one instance already made, so its arguments do not matter
        // here.
        var properties = ThinkingAnalyticsSDK.sharedInstance(null, null, null).userProperties;
        // Calls the kept listener directly, as the attribution server would.
        appsFlyer.conversionListener.onConversionDataSuccess(singletonMap("media_source", "facebook"));
        assertEquals("facebook", properties.get("af_media_source"));
        // A null media source is expected to be stored as "Organic".
        appsFlyer.conversionListener.onConversionDataSuccess(singletonMap("media_source", null));
        assertEquals("Organic", properties.get("af_media_source"));
    }
}
