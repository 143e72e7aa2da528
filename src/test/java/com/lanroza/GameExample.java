/*
 * Only prints and asserts nothing, so it shows the call sequence without checking it. Each bridge
 * call that posts work is followed by idle(), so ad callbacks, billing results, activity starts
 * and toasts print before the next step's heading.
 */
package com.lanroza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanroza.common.ad.AdType;
import com.lanroza.common.listener.IAListener;
import com.lanroza.common.utils.DeviceUtil;
import com.lanroza.core.GameAgent;
import com.lanroza.core.activity.GameActivity;
import com.lanroza.core.jni.AdHelper;
import com.lanroza.core.jni.PlatformHelper;
import com.lanroza.core.jni.TrackHelper;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game engine's part: registers a listener that prints each callback, starts the game's
 * activity under Robolectric, calls the bridges as a game's scripts would and prints what comes
 * back. Run: mvn -B test -Dtest=GameExample (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Runs every task due now on the main looper; delayed ones, such as the ten-second ad retry,
     * stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        // A dynamic proxy gives every IAListener method one print statement; returning null suits
        // the void callbacks.
        GameAgent.setListener((IAListener) Proxy.newProxyInstance(IAListener.class.getClassLoader(),
                new Class<?>[]{IAListener.class}, (proxy, method, args) -> {
                    // A line reads like "  <- onAdShow [Banner, example]"; calls without arguments
                    // print only the name.
                    System.out.println("  <- " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                }));
        System.out.println("launch GameActivity");
        // setup() takes the activity through create, start and resume, so GameActivity.onCreate
        // creates the channel and starts its SDK here.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        // Waits at most 50 × 100 ms = 5 s for DeviceUtil's background init, so the login below
        // carries an ip.
        for (int i = 0; i < 50 && DeviceUtil.getIp().isEmpty(); i++) Thread.sleep(100);

        System.out.println("setData, getData, login");
        PlatformHelper.setData("level", 12);
        PlatformHelper.setData("music", false);
        // Should show the two values just set, stored by TempDataUtil.
        System.out.println("  getData = " + PlatformHelper.getData());
        PlatformHelper.login(0);

        for (String type : new String[]{AdType.Splash, AdType.Banner, AdType.Interstitial, AdType.RewardVideo,
                AdType.Native, AdType.VideoInterstitial}) {
            // Readiness is printed before each show, so output shows whether a unit had loaded by
            // then.
            System.out.println("showAd " + type + " (ready: " + AdHelper.isAdReady(type) + ")");
            AdHelper.showAd(type, "example");
            idle();
        }
        System.out.println("removeAd Banner");
        // No idle follows, so anything this posts is not shown.
        AdHelper.removeAd(AdType.Banner);

        System.out.println("track");
        // The payload is a JSON array: the event name, then an object of parameters.
        TrackHelper.track("[\"level_up\", {\"level\": 12}]");

        System.out.println("doBilling coins_500");
        PlatformHelper.doBilling("coins_500");
        idle();

        System.out.println("showPrivacyPolicy, LaunchComment");
        PlatformHelper.showPrivacyPolicy();
        PlatformHelper.LaunchComment();
        idle();
        // Robolectric records started intents instead of opening them; this prints the data URI of
        // the next recorded one.
        System.out.println("  opened: " + shadowOf(activity).getNextStartedActivity().getDataString());

        PlatformHelper.toast("Saved");
        idle();
        // ShadowToast captures the toast text, since nothing is drawn.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        System.out.println("onBackPressed");
        PlatformHelper.onBackPressed();
        // Under Robolectric finish() only marks the activity as finishing; it is not destroyed
        // here.
        System.out.println("  finishing: " + activity.isFinishing());
    }
}
