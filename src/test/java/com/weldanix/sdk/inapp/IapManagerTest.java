/*
 * Checks the in-app purchase path under Robolectric, from IapManager.Initialize through Launch to
 * the script callback, plus BillingDataSource's restored purchases and LiveData. setUp stocks
 * BillingClient's static product list with three products and initialises the shared IapManager
 * with a JSON list that gives each product a type. It then idles the main looper so queued work
 * settles before any test reads prices. Tests make a purchase flow pay by setting
 * BillingClient.nextFlowPays before Launch. They read the script calls from the bridge's static
 * evaluated list. All of this state is static and outlives a test, so setUp clears the lists each
 * time.
 */
package com.weldanix.sdk.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IapManagerTest {
    /**
     * The same static list the bridge appends every script to, so it must be cleared before each
     * test.
     */
    private final List<String> script = Cocos2dxJavascriptJavaBridge.evaluated;
    private AppActivity activity;
    private IapManager iap;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume before the shared manager is
        // fetched.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        iap = IapManager.builder();
        // These lists are static and keep entries from earlier tests unless cleared here.
        script.clear();
        BillingClient.purchases.clear();
        BillingClient.products.clear();
        for (String product : new String[] {"gems,inapp,USD", "noads,inapp,USD", "vip,subs,EUR"}) {
            // Each triple is split and spread as format arguments; "gems,inapp,USD" gives
            // {productId:gems,type:inapp,title:'gems title',description:'gems text',price:'gems
            // USD',price_currency_code:USD}, which is why vip's price reads "vip EUR".
            BillingClient.products.add(new SkuDetails(String.format("{productId:%s,type:%s,title:'%1$s title',"
                    + "description:'%1$s text',price:'%1$s %3$s',price_currency_code:%3$s}", (Object[]) product.split(","))));
        }
        // Types 0, 1 and 2 go to gems, noads and vip; the tests below treat gems as consumed on
        // purchase and noads as kept.
        iap.Initialize("{value:[{GoogleProductID:gems,ProductType:0},{GoogleProductID:noads,ProductType:1},"
                + "{GoogleProductID:vip,ProductType:2}]}");
        // Runs what Initialize queued on the main looper, so the product details are in place
        // before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setUpReadsPricesAndAnUnknownSkuOrBadJsonGivesEmpty() {
        assertEquals("vip EUR", iap.getIapPrice("vip"));
        assertEquals("EUR", iap.getIapPriceCurrencyCode("vip"));
        assertEquals("", iap.getIapPrice("coins"));
        // A manager given null and then text that is not JSON must not throw, and Launch on it
        // must leave the flag set, meaning no flow used it.
        IapManager fresh = new IapManager();
        fresh.Initialize(null);
        fresh.Initialize("not json");
        BillingClient.nextFlowPays = true;
        fresh.Launch("gems", "player");
        assertTrue(BillingClient.nextFlowPays);
        // setUp does not reset this static flag, so it is set back by hand.
        BillingClient.nextFlowPays = false;
    }

    @Test
    public void paidConsumableIsConsumedAndReportedToTheScript() {
        BillingClient.nextFlowPays = true;
        iap.Launch("gems", "player-7");
        assertTrue(BillingClient.purchases.isEmpty());
        assertFalse(iap.isPurchased("gems"));
        // In the reported JSON every double quote is expected as \*, so the Java literal's \\* is
        // a backslash and an asterisk in the call.
        String prefix = "onPurchaseSuccess(\"{\\*ID\\*:\\*gems\\*,\\*OriginalJson\\*:";
        String call = script.get(0);
        assertTrue(call, call.startsWith(prefix) && call.endsWith("}\")") && call.contains("player-7"));
        // Cutting the prefix and the closing ") leaves the argument alone; a raw double quote
        // there would break the quotes callTypeScript wraps it in.
        assertFalse(call.substring(prefix.length(), call.length() - 2).contains("\""));
        assertEquals(1, script.size());
    }

    @Test
    public void nonConsumableIsOwnedOnlyOncePaidAndAcknowledged() {
        // Without nextFlowPays the flow does not pay, so nothing is reported and nothing is owned.
        iap.Launch("noads", "player");
        assertTrue(script.isEmpty());
        assertFalse(iap.isPurchased("noads"));
        BillingClient.nextFlowPays = true;
        iap.Launch("noads", "player");
        assertTrue(BillingClient.purchases.get(0).isAcknowledged());
        assertTrue(iap.isPurchased("noads"));
        assertEquals(1, script.size());
    }

    @Test
    public void ownedAndPendingPurchasesAreRestoredAndLiveDataFollowTheDetails() throws Exception {
        // Purchase states 1 and 2 are the library's purchased and pending states.
        BillingClient.purchases.add(new Purchase("{productId:noads,purchaseToken:t,purchaseState:1,acknowledged:true}", ""));
        BillingClient.purchases.add(new Purchase("{productId:vip,purchaseToken:p,purchaseState:2}", ""));
        // gems and noads go in the first list, vip in the second, and gems alone in the third.
        var source = BillingDataSource.newBuilder(activity, new String[] {"gems", "noads"}, new String[] {"vip"},
                new String[] {"gems"}).setIapListener(iap);
        var data = List.of(source.canPurchase("gems"), source.canPurchase("vip"), source.getSkuTitle("vip"),
                source.getSkuDescription("vip"), source.getSkuPrice("vip"));
        // Observing each one makes it active, which LiveData derived from other sources needs
        // before it updates.
        data.forEach(liveData -> liveData.observeForever(value -> { }));
        // Before the looper runs, gems already reads false rather than null.
        assertEquals(false, data.get(0).getValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false, "vip title", "vip text", "vip EUR"),
                List.of(data.stream().map(liveData -> liveData.getValue()).toArray()));
        // The acknowledged noads purchase counts as owned; the pending vip one does not.
        assertEquals(List.of(true, false), List.of(source.isPurchased("noads").getValue(), source.isPurchased("vip").getValue()));
        // Restoring purchases sends nothing to the script.
        assertTrue(script.isEmpty());
    }
}
