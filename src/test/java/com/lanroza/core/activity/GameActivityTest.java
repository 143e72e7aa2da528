/*
 * Checks how GameActivity and the channel from ChannelCreator start ads, using GameTestBase's
 * launch, idle, field and setStatic helpers. After a launch, every ad type has an ad, and the
 * interstitial and rewarded ads have loaded. A channel created on a bare Activity keeps mAdInit
 * false and has no ads until queued main-looper work runs.
 */
package com.lanroza.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanroza.GameTestBase;
import com.lanroza.channel.ChannelCreator;
import com.lanroza.common.ad.AdType;
import com.lanroza.common.ad.ChannelBase;
import com.lanroza.core.GameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends GameTestBase {
    /**
     * Each of these types must have an ad from the channel after launch.
     */
    private static final String[] UNITS = {AdType.Splash, AdType.Banner, AdType.RewardVideo,
            AdType.Interstitial, AdType.Native, AdType.VideoInterstitial};

    @Test
    public void startRegistersEveryAdUnitAfterConsentAndTheNextLaunchStartsAdsAtOnce() throws Exception {
        GameActivity activity = launch();
        assertEquals(activity, GameActivity.mInstance);
        assertTrue(activity.getApplication() instanceof GameApplication);
        ChannelBase channel = ChannelCreator.getInstance();
        for (String type : UNITS) assertNotNull(type, channel.getAd(type));
        assertTrue(events.toString(), events.contains("onAdLoadSuccess Interstitial"));
        assertTrue(events.contains("onAdLoadSuccess RewardVideo"));

        // The next launch, in a new process: the stored consent starts ads inside onCreate.
        setStatic(ChannelCreator.class, "mChannel", null);
        // With the singleton cleared, getInstance builds a new channel, as a new process would.
        // The consent kept in storage from the launch above then lets onCreate set mAdInit without
        // any idle.
        ChannelBase next = ChannelCreator.getInstance();
        next.onCreate(activity, GameAgent.getInstance());
        assertTrue((Boolean) field(next, "mAdInit"));
    }

    @Test
    public void withoutStoredConsentAdsWaitForTheConsentForm() throws Exception {
        // Robolectric gives each test fresh app storage, so this channel finds no consent left by
        // the other test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelBase channel = ChannelCreator.getInstance();
        channel.onCreate(host, GameAgent.getInstance());
        assertFalse((Boolean) field(channel, "mAdInit"));
        assertNull(channel.getAd(AdType.Banner));

        idle();
        assertTrue((Boolean) field(channel, "mAdInit"));
        assertNotNull(channel.getAd(AdType.Banner));
    }
}
