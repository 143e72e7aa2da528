/*
 * Runs purchases through the channel's BillingHelper with the store's responses in this
 * Robolectric setup. It covers a product query that returns details before the purchase screen
 * reports a cancel, a blank id the store rejects, and a paid purchase injected straight into the
 * helper's purchase listener. Each test launches the app and clears the events from start-up
 * first, so only billing callbacks are counted.
 */
package com.lanroza.channel.gp.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lanroza.GameTestBase;
import com.lanroza.channel.ChannelCreator;
import com.lanroza.core.jni.PlatformHelper;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends GameTestBase {
    @Test
    public void anUnpaidPurchaseShowsTheProductThenFailsAsCancelled() throws Exception {
        launch();
        events.clear();
        PlatformHelper.doBilling("gems_100");
        idle();
        // Passing events.toString() as the message shows every recorded line when the count is
        // wrong.
        assertEquals(events.toString(), 2, events.size());
        assertTrue(events.get(0).startsWith("onIapDetail "));
        // The prefix is cut off so the rest parses as the JSON that BillingHelper built.
        JSONObject detail = new JSONObject(events.get(0).substring("onIapDetail ".length()));
        assertEquals("gems_100", detail.getString("productId"));
        // In this setup the store returns the product id as the title too.
        assertEquals("gems_100", detail.getString("title"));
        // The cancel reaches the game as onBillingFailed with the text "User Cancel!", not as a
        // separate cancel callback.
        assertEquals("onBillingFailed User Cancel!", events.get(1));
    }

    @Test
    public void aBlankProductFailsWithTheStoresMessage() {
        launch();
        events.clear();
        PlatformHelper.doBilling(" ");
        idle();
        assertEquals(events.toString(), 1, events.size());
        // Only the start of the store's message is matched, since it may say more.
        assertTrue(events.get(0).startsWith("onBillingFailed Item unavailable"));
    }

    @Test
    public void aPaidPurchaseIsConsumedThenSucceeds() throws Exception {
        launch();
        events.clear();
        // Reflection reaches the channel's private helper; the cast holds because BillingHelper
        // implements PurchasesUpdatedListener.
        PurchasesUpdatedListener store = (PurchasesUpdatedListener) field(ChannelCreator.getInstance(), "mBillingHelper");
        store.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase(
                        "{\"productId\": \"gems_100\", \"purchaseToken\": \"token-1\"}", "signature")));
        // The consume result comes back through the main looper, so nothing is recorded before
        // idle().
        assertTrue("success waits for the consume", events.isEmpty());
        idle();
        assertEquals(Collections.singletonList("onBillingSuccess gems_100"), events);
    }
}
