/*
 * Turns IronSource rewarded-video callbacks into script calls through UtilHelper.callTypeScript.
 * mIsPlayComplate is cleared when an ad opens and set when the reward is granted. It is read and
 * cleared again when the ad closes or fails to show, so the script learns whether the viewer
 * earned the reward. The remaining callbacks only log.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

class ISRewardedVideoListener implements RewardedVideoListener {
    private static String TAG = "ISRewardedVideoListener";
    private Activity mActivity = null;
    private boolean mIsPlayComplate = false;

    public ISRewardedVideoListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onRewardedVideoAdOpened() {

        Log.d(TAG, "onRewardedVideoAdOpened");
        // Cleared here so a reward from an earlier ad cannot mark this one complete.
        mIsPlayComplate = false;
        UtilHelper.callTypeScript("onRewardedVideoAdOpened", "null");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");

        // Waits 200 ms on a worker thread, then reports on the UI thread, so a reward callback
        // arriving just after close still sets the flag before it is read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "onRewardedVideoAdClosed1");
                            String msg = "close";
                            Log.d(TAG, "onRewardedVideoAdClosed2");
                            // Reports "complete" when a reward was granted, otherwise "close", and
                            // resets the flag for the next ad.
                            if (mIsPlayComplate) {
                                mIsPlayComplate = false;
                                msg = "complete";
                            }
                           
                            Log.d(TAG, "onRewardedVideoAdClosed3");
                            UtilHelper.callTypeScript("onRewardedVideoAdClosed", msg);
                            Log.d(TAG, "onRewardedVideoAdClosed4");
                        }
                    });

                }
            }).start();
    }


    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onRewardedVideoAvailabilityChanged");
    }


    @Override
    public void onRewardedVideoAdStarted() {
        Log.d(TAG, "onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded");
    }


    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded");
        // Only sets the flag; the script is told on close.
        mIsPlayComplate = true;
    }


    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Log.d(TAG, "onRewardedVideoAdShowFailed:" + error.getErrorMessage());
        // Sends doADSOpenCallBack twice: first with "null", then with "close" or "complete",
        // chosen the same way as on close.
        UtilHelper.callTypeScript("doADSOpenCallBack", "null");
        String msg = "close";
        if (mIsPlayComplate) {
            mIsPlayComplate = false;
            msg = "complete";
        }
        UtilHelper.callTypeScript("doADSOpenCallBack", msg);
    }


    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdClicked");
    }


}
