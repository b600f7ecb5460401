/*
 * Shared entry point for IronSource ads. Initialize creates the singleton and runs init, which
 * starts the rewarded, interstitial and banner units with one app key and registers the listener
 * objects. init also preloads an interstitial and prepares a banner controller that loads nothing
 * until shown. The static show and availability methods call IronSource directly, while onResume
 * and onPause are forwarded from the Activity's lifecycle.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

public class IronsourceHelper extends SDKHelper {
    /**
     * Delay in milliseconds before a deferred interstitial load.
     */
    private final int WAIT_MS = 200;
    public static IronsourceHelper m_instance = null;
    private static String APP_ID = "YOUR_IRONSOURCE_APP_KEY";

    private boolean mIsSendAwards = false;
    private ISBannerListener mBannerListener = null;

    public IronsourceHelper() {
    }
    public static IronsourceHelper getInstance()
    {
        if(m_instance == null)
            m_instance = new IronsourceHelper();
        return m_instance;
    }
    /**
     * Must run before loadInterstitial and the banner methods, which read state set by init.
     */
    public static void Initialize(Activity activity){
        getInstance().init(activity);
    }

    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        Log.d("IronsourceHelper", "init");

        IronSource.init(activity, APP_ID, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(activity, APP_ID, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(activity, APP_ID, IronSource.AD_UNIT.BANNER);

        IronSource.setRewardedVideoListener(new ISRewardedVideoListener(activity));
        IronSource.setInterstitialListener(new ISInterstitialListener(activity));

        // 预加载插页广告
        IronSource.loadInterstitial();
        mBannerListener = new ISBannerListener(activity);

        // Runs the integration check and turns on adapter debug output each time init runs.
        IntegrationHelper.validateIntegration(activity);
        IronSource.setAdaptersDebug(true);
    }

    public static boolean isRewardVedioAdLoaded(){
        return IronSource.isRewardedVideoAvailable();
    }

    public static boolean isInsertAdLoaded()
    {
        return IronSource.isInterstitialReady();
    }

    /**
     * Returns 0 whether or not an ad was available to show; showInsertAds does the same.
     */
    public static int showRewardVideoAds(String placementId)
    {
        IronSource.showRewardedVideo(placementId);
        return 0;
    }

    public static int showInsertAds(String placementId)
    {
        IronSource.showInterstitial(placementId);
        return 0;
    }

    /**
     * Returns 0 at once if an interstitial is ready. Otherwise it waits WAIT_MS on a worker thread
     * and checks again on the UI thread, so a load that completed in the meantime is not requested
     * twice.
     */
    public int loadInterstitial()
    {
        if (isInsertAdLoaded()) {
            return 0;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(WAIT_MS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                m_instance.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isInsertAdLoaded()) {
                                return;
                            }
                            IronSource.loadInterstitial();
                        }
                    });
                }
            }).start();
        return 0;
    }

    /**
     * Both banner calls do nothing before init and always return 0.
     */
    public int showISBanner() {
        if (mBannerListener != null) {
            mBannerListener.show();
        }    	
        return 0;
    }
    public int hideISBanner() {
    	if (mBannerListener != null) {
            mBannerListener.hide();
        }
        return 0;
    }
}
