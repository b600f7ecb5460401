/*
 * Drives IronsourceHelper's rewarded video, interstitial and banner handling by calling the
 * listeners it registered with IronSource directly. It then checks the script calls and IronSource
 * requests that result. setUp builds the activity first and then clears IronSource.asked and the
 * bridge's evaluated list, so calls made at start-up are not counted. Some callbacks hand work to
 * the UI thread, so tests wait and idle the main looper before checking what those callbacks
 * produced.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IronsourceHelperTest {
    private final IronSourceError error = new IronSourceError(509, "no fill");
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        IronSource.asked.clear();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
    }

    /**
     * Gives other threads half a second to post to the main looper, then runs the posted tasks
     * that are due.
     */
    private static void waitForUiThread() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedVideoReportsOpenCompleteCloseAndShowFailure() throws Exception {
        IronsourceHelper.showRewardVideoAds("level_end");
        assertEquals(asList("showRewardedVideo level_end"), IronSource.asked);
        var listener = IronSource.rewardedVideoListener;
        listener.onRewardedVideoAdOpened();
        // The reward between opening and the first close makes that close report "complete"; the
        // second close, with no reward since, reports "close".
        listener.onRewardedVideoAdRewarded(null);
        listener.onRewardedVideoAdClosed();
        // Lets whatever the close handed to the UI thread run before the next callback arrives.
        waitForUiThread();
        listener.onRewardedVideoAdClosed();
        waitForUiThread();
        listener.onRewardedVideoAdShowFailed(error);
        assertEquals(asList("onRewardedVideoAdOpened(\"null\")", "onRewardedVideoAdClosed(\"complete\")",
                "onRewardedVideoAdClosed(\"close\")", "doADSOpenCallBack(\"null\")", "doADSOpenCallBack(\"close\")"),
                Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void interstitialReloadsAfterCloseAndRetriesAFailedLoadTwice() throws Exception {
        IronsourceHelper.showInsertAds("menu");
        var listener = IronSource.interstitialListener;
        listener.onInterstitialAdClosed();
        listener.onInterstitialAdShowFailed(error);
        assertEquals(asList("onInterstitialAdShow(\"onInterstitialAdClosed\")",
                "onInterstitialAdShow(\"onInterstitialAdShowFailed\")"), Cocos2dxJavascriptJavaBridge.evaluated);
        // Closing and a failed show each start a new load, so one show is followed by two
        // loadInterstitial requests.
        assertEquals(asList("showInterstitial menu", "loadInterstitial", "loadInterstitial"), IronSource.asked);
        IronSource.asked.clear();
        // Three load failures in a row; the test's name expects only two retries from them.
        for (int i = 0; i < 3; i++) {
            listener.onInterstitialAdLoadFailed(error);
        }
        listener.onInterstitialAdReady();
        listener.onInterstitialAdLoadFailed(error);
        // The wait lets any load this call hands to the UI thread be recorded.
        IronsourceHelper.getInstance().loadInterstitial();
        waitForUiThread();
        // interstitialReady is static, so it is set back to false before the assertion to keep it
        // out of other tests.
        IronSource.interstitialReady = true;
        IronsourceHelper.getInstance().loadInterstitial();
        waitForUiThread();
        IronSource.interstitialReady = false;
        assertEquals(nCopies(4, "loadInterstitial"), IronSource.asked);
    }

    @Test
    public void bannerIsAddedToTheContentLoadedShownAndHidden() {
        IronsourceHelper.getInstance().showISBanner();
        var banner = IronSource.banner;
        // The banner is expected as a direct child of the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        IronsourceHelper.getInstance().hideISBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        banner.bannerListener.onBannerAdLoaded();
        // A load callback while hidden must not make the banner visible again.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        IronsourceHelper.getInstance().showISBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Two showISBanner calls create and load the banner once.
        assertEquals(asList("createBanner", "loadBanner"), IronSource.asked);
    }
}
