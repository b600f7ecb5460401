/*
 * Owns one IronSource bottom banner for the Activity and also receives its load events. load, show
 * and hide post their work to the UI thread. load replaces any existing banner with a fresh one
 * anchored to the bottom of the content view, and show falls back to load when no banner exists.
 * mHidden records the last show or hide request, so a banner that finishes loading after hide
 * stays out of sight.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

class ISBannerListener implements BannerListener {
    private static String TAG = "ISBannerListener";
    private Activity mActivity = null;
    private View mView = null;
    /**
     * Null before the first load and after destroyBanner; show checks it to decide between making
     * the banner visible and loading a new one.
     */
    private IronSourceBannerLayout mBannerView = null;
    private boolean mHidden = false;
    public ISBannerListener(Activity activity) {
        mActivity = activity;
        mView = mActivity.getWindow().getDecorView();
    }

    /**
     * Releases any previous banner before creating the next, then adds the new view at full width
     * and content height and starts its load.
     */
    public void load() {
    	ISBannerListener listener = this;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	listener.destroyBanner();
            	listener.mBannerView = IronSource.createBanner(listener.mActivity, ISBannerSize.BANNER);
            	listener.mBannerView.setBannerListener(listener);
                FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                 FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                listener.mActivity.addContentView(listener.mBannerView, layoutParams);
                IronSource.loadBanner(listener.mBannerView);
            }
        });
    }

    public void show() {
        ISBannerListener listener = this;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.mHidden = false;
                if (listener.mBannerView != null) {
                    listener.mBannerView.setVisibility(View.VISIBLE);
                } else {
                    // This already runs on the UI thread, so load's runOnUiThread runs its body
                    // immediately.
                    load();
                }
            }
        });
    }

    public void hide() {
        ISBannerListener listener = this;
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.mHidden = true;
                if (listener.mBannerView != null) {
                    // INVISIBLE hides the banner but keeps its layout space.
                    listener.mBannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Not posted to the UI thread itself; load calls it from there. Clearing mBannerView makes a
     * later show load a fresh banner.
     */
    public void destroyBanner() {
    	if (mBannerView != null) {
    		mBannerView.removeBannerListener();
    		IronSource.destroyBanner(mBannerView);
    		mBannerView = null;
    	}
    }

    @Override
    public void onBannerAdLoaded() {
        Log.d(TAG, "onBannerAdLoaded");
        // A load that completes after hide leaves the banner as it was instead of revealing it.
        if (mBannerView != null && !mHidden) {
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        Log.d(TAG, "onBannerAdLoadFailed:" + error.getErrorMessage());
    }

    @Override
    public void onBannerAdClicked() {
        Log.d(TAG, "onBannerAdClicked");
    }

    @Override
    public void onBannerAdScreenPresented() {
        Log.d(TAG, "onBannerAdScreenPresented");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        Log.d(TAG, "onBannerAdScreenDismissed");
    }

    @Override
    public void onBannerAdLeftApplication() {
        Log.d(TAG, "onBannerAdLeftApplication");
    }
}
