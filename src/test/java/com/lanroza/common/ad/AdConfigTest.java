/*
 * Checks how AdConfig.setConfig merges a JSON string into its AdUnit fields, by the keys banner,
 * splash, native and interstitialVideo. One config object takes both calls, so the second call
 * starts from the first call's results. The assertions rely on the keys being visited in the order
 * they are written.
 */
package com.lanroza.common.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Test
    public void setConfigRules() {
        AdConfig config = new AdConfig();
        // A known value is planted first so the keep-old rule can be seen.
        config.bannerAd.ids = new String[]{"old"};

        // Empty ids keep the old values; "interstitialVideo" is the video interstitial.
        config.setConfig("{\"banner\": {\"enable\": false, \"firstPriority\": true, \"ids\": []},"
                + "\"interstitialVideo\": {\"enable\": true, \"firstPriority\": true, \"ids\": [\"v1\", \"v2\"]}}");
        // The banner entry with empty ids changes neither enable nor ids, even though it says
        // enable false.
        assertTrue(config.bannerAd.enable);
        assertArrayEquals(new String[]{"old"}, config.bannerAd.ids);
        assertArrayEquals(new String[]{"v1", "v2"}, config.videoInterstitialAd.ids);
        assertTrue(config.videoInterstitialAd.firstPriority);

        // A unit without "enable" stops the loop: the keys after it are not applied.
        config.setConfig("{\"splash\": {\"enable\": false, \"firstPriority\": false, \"ids\": [\"s1\"]},"
                + "\"native\": {\"firstPriority\": false, \"ids\": [\"n1\"]},"
                + "\"banner\": {\"enable\": false, \"firstPriority\": false, \"ids\": [\"b1\"]}}");
        assertFalse(config.splashAd.enable);
        assertArrayEquals(new String[]{"s1"}, config.splashAd.ids);
        // Native was never applied, so it keeps its default enable of true.
        assertTrue(config.nativeAd.enable);
        // Banner comes after native, so its "b1" is never applied.
        assertArrayEquals(new String[]{"old"}, config.bannerAd.ids);
    }
}
