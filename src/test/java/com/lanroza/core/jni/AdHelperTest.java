/*
 * Exercises AdHelper's show, remove and readiness calls against the AdView and full-screen ad
 * stubs. Results are read from the banner view's visibility and from the event strings
 * GameTestBase collects. launch() starts loading, and idle() runs the answers the stubs post to
 * the main looper, so every check of a show's outcome follows an idle. A kAdConfig JSON stored
 * with PlatformHelper.setData before a launch or show sets, for each ad kind, its unit ids,
 * whether it is enabled and, through firstPriority, where the next load starts.
 */
package com.lanroza.core.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.lanroza.GameTestBase;
import com.lanroza.core.activity.GameActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest extends GameTestBase {

    /**
     * Returns the first AdView among the content frame's children, and fails the test if none was
     * added.
     */
    private static View banner(GameActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) return content.getChildAt(i);
        }
        throw new AssertionError("no banner view");
    }

    @Test
    public void bannerIsShownThenRemoved() {
        GameActivity activity = launch();
        assertTrue(AdHelper.isAdReady("Banner"));
        // The banner is loaded at launch but kept hidden until a show.
        assertEquals(View.GONE, banner(activity).getVisibility());

        AdHelper.showAd("Banner", "menu");
        idle();
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        assertTrue(events.toString(), events.contains("onAdShow Banner menu"));

        AdHelper.removeAd("Banner");
        idle();
        assertEquals(View.GONE, banner(activity).getVisibility());
    }

    @Test
    public void interstitialAndRewardedPlayThroughAndLoadAgain() {
        launch();
        events.clear();
        AdHelper.showAd("Interstitial", "level_end");
        idle();
        // The stub plays a whole show at once and an ad shows only once, so the close is followed
        // by a fresh load.
        assertEquals(Arrays.asList("onAdShow Interstitial level_end", "onAdClose Interstitial level_end",
                "onAdLoadStart Interstitial", "onAdLoadSuccess Interstitial"), events);
        assertTrue(AdHelper.isAdReady("Interstitial"));

        events.clear();
        AdHelper.showAd("RewardVideo", "double_coins");
        // This is checked before idle: showAd makes the ad not ready straight away, not when the
        // close arrives.
        assertFalse("a shown ad is used up", AdHelper.isAdReady("RewardVideo"));
        idle();
        assertEquals(Arrays.asList("onAdShow RewardVideo double_coins", "onAdShowEnd RewardVideo double_coins",
                "onAdClose RewardVideo double_coins", "onAdLoadStart RewardVideo",
                "onAdLoadSuccess RewardVideo"), events);
    }

    @Test
    public void aFailedIdMovesOnToTheNextAndFirstPriorityDecidesWhereTheNextLoadStarts() {
        PlatformHelper.setData("kAdConfig", "{"
                + "\"interstitial\": {\"enable\": true, \"firstPriority\": true, \"ids\": [\"\", \"inter-2\"]},"
                + "\"video\": {\"enable\": true, \"firstPriority\": false, \"ids\": [\" \", \"video-2\"]}}");
        launch();
        // Each kind's blank first id fails in the stub, so its load moves on to the second id,
        // giving two starts for each kind.
        assertEquals(2, eventsStartingWith("onAdLoadStart Interstitial").size());
        assertEquals(2, eventsStartingWith("onAdLoadStart RewardVideo").size());
        assertTrue(AdHelper.isAdReady("Interstitial"));
        assertTrue(AdHelper.isAdReady("RewardVideo"));

        // After a show, the interstitial starts again from its first id; the video stays on its good one.
        events.clear();
        AdHelper.showAd("Interstitial", "a");
        AdHelper.showAd("RewardVideo", "b");
        idle();
        // With firstPriority true, the interstitial's reload goes back to the blank id, which
        // fails, and then to inter-2: two starts. The video has firstPriority false, so it stays
        // on video-2: one start.
        assertEquals(2, eventsStartingWith("onAdLoadStart Interstitial").size());
        assertEquals(1, eventsStartingWith("onAdLoadStart RewardVideo").size());

        // When every id fails, the first is tried again after the reload interval.
        PlatformHelper.setData("kAdConfig",
                "{\"interstitial\": {\"enable\": true, \"firstPriority\": true, \"ids\": [\"\", \" \"]}}");
        events.clear();
        AdHelper.showAd("Interstitial", "c");
        idle();
        // The reload tries both blank ids and fails twice. Advancing the clock by 10 s must bring
        // one more pass over both ids, for four starts in all.
        assertEquals(2, eventsStartingWith("onAdLoadStart Interstitial").size());
        idleFor(10 * 1000L);
        assertEquals(4, eventsStartingWith("onAdLoadStart Interstitial").size());
    }

    @Test
    public void aBannerSwitchedOffByConfigLoadsOnceAndShowsWhenSwitchedOn() {
        PlatformHelper.setData("kAdConfig",
                "{\"banner\": {\"enable\": false, \"firstPriority\": true, \"ids\": [\"banner-1\"]}}");
        GameActivity activity = launch();
        AdHelper.showAd("Banner", "menu");
        idle();
        // A disabled banner never starts a load, even when asked to show.
        assertTrue(eventsStartingWith("onAdLoadStart Banner").isEmpty());

        PlatformHelper.setData("kAdConfig",
                "{\"banner\": {\"enable\": true, \"firstPriority\": true, \"ids\": [\"banner-1\"]}}");
        AdHelper.showAd("Banner", "menu");
        // This is counted before idle: once the banner is enabled, showAd starts the load itself,
        // and the show lands when the load answers.
        assertEquals(1, eventsStartingWith("onAdLoadStart Banner").size());
        idle();
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        assertTrue(events.contains("onAdShow Banner menu"));
    }
}
