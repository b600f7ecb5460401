package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

class ISInterstitialListener implements InterstitialListener {
    private static String TAG = "ISInterstitialListener";
    private Activity mActivity = null;
    /**
     * Retry budget. After a ready ad, failures 1 and 2 each trigger a reload, and the third
     * failure stops retrying.
     */
    private int mErrorCount = 2;

    public ISInterstitialListener(Activity activity) {
        mActivity = activity;
        mErrorCount = 2;
    }

    /**
     * Invoked when the ad is ready; resets the retry counter.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady");
        mErrorCount = 2;
    }

    
    /**
     * Invoked when the ad fails to load.
     *
     * @param error error object which represents the reason of the failure
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        Log.d(TAG, "onInterstitialAdLoadFailed:" + error.getErrorMessage());
        // With the count at 2, a failure reloads with 1 left, the next reloads with 0 left, and
        // the one after that does nothing.
        if (mErrorCount > 0) {
            mErrorCount--;
            IronSource.loadInterstitial();
        }
    }

    /**
     * Invoked when the ad is opened.
     */
    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened");
    }

    /*
     * Invoked when the Interstitial ad closed.
     */
    @Override
    public void onInterstitialAdClosed() {
        // Close and show failure use the same script event and differ only in the second argument.
        // Both reload without touching the retry budget.
        Log.d(TAG, "onInterstitialAdClosed");
        UtilHelper.callTypeScript("onInterstitialAdShow", "onInterstitialAdClosed");
        // 继续请求插页广告
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded");
    }

    /**
     * Invoked when the ad fails to show.
     *
     * @param error error
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        // Reloads right away. The retry budget applies only to load failures.
        Log.d(TAG, "onInterstitialAdShowFailed:" + error.getErrorMessage());
        UtilHelper.callTypeScript("onInterstitialAdShow", "onInterstitialAdShowFailed");
        // 继续请求插页广告
        IronSource.loadInterstitial();
    }

    /**
     * Invoked when the ad clicked
     */
    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked");
    }
}
