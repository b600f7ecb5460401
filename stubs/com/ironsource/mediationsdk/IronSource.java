// Stand-in: IronSource mediation SDK (ad service, not rebuilt).
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps its listeners and, in order, what it was asked; no ad is ready until a test says so. */
public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    public static final List<String> asked = new ArrayList<>();
    public static RewardedVideoListener rewardedVideoListener;
    public static InterstitialListener interstitialListener;
    public static IronSourceBannerLayout banner;
    public static boolean rewardedVideoAvailable = false;
    public static boolean interstitialReady = false;

    public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
        asked.add("init " + adUnit);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        asked.add("loadInterstitial");
    }

    /**
     * Here availability is only a flag that a test sets, whereas the real SDK reports whether a
     * video has loaded.
     */
    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showRewardedVideo(String placementName) {
        asked.add("showRewardedVideo " + placementName);
    }

    public static void showInterstitial(String placementName) {
        asked.add("showInterstitial " + placementName);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        asked.add("createBanner");
        banner = new IronSourceBannerLayout(activity);
        return banner;
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        asked.add("loadBanner");
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        asked.add("destroyBanner");
    }

    /**
     * This stub ignores the flag, while the real SDK turns adapter debug logging on or off.
     */
    public static void setAdaptersDebug(boolean enabled) {
    }

    public static void onResume(Activity activity) {
        asked.add("onResume");
    }

    public static void onPause(Activity activity) {
        asked.add("onPause");
    }
}
