/*
 * Checks PlatformHelper and TrackHelper against a launched GameActivity. Login reports through
 * GameTestBase's event list, and tracking reaches the log lines the analytics layer writes under
 * the FirebaseAnalytics tag. Documents open in a dialog's WebView, store links start ACTION_VIEW
 * intents, and back and toast act on the activity. Results posted to the main looper are checked
 * only after idle().
 */
package com.lanroza.core.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanroza.GameTestBase;
import com.lanroza.common.utils.DeviceUtil;
import com.lanroza.core.activity.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest extends GameTestBase {
    @Test
    public void loginAndGetDataGiveTheGuestsUidAndStoredValues() throws Exception {
        GameActivity activity = launch();
        // The id is set after launch yet still expected in the uid, so login must read the device
        // id when it is called, not at start-up.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        PlatformHelper.setData("level", 7);
        PlatformHelper.setData("vip", true);
        PlatformHelper.setData("name", "hero");

        events.clear();
        PlatformHelper.login(1);
        assertEquals(1, events.size());
        // Only the text after this prefix is parsed as the user JSON.
        assertTrue(events.get(0), events.get(0).startsWith("onLogin 0 {"));
        JSONObject user = new JSONObject(events.get(0).substring("onLogin 0 ".length()));
        assertEquals(DeviceUtil.getMD5Str("device-42"), user.getString("uid"));
        // Each setData value comes back as a field of its own JSON type: int, boolean and string.
        assertEquals(7, user.getInt("level"));
        assertTrue(user.getBoolean("vip"));
        assertEquals("hero", user.getString("name"));
        assertEquals("1.0", user.getString("version"));
        // getData must give exactly the text login sent, field order included.
        assertEquals(user.toString(), PlatformHelper.getData());
    }

    @Test
    public void trackedEventsReachAnalytics() {
        launch();
        // track takes either a JSON array of a name and its params or a bare name. The expected
        // log line lists hero before level, though the JSON gives level first, and a bare name
        // logs empty braces.
        TrackHelper.track("[\"level_up\", {\"level\": 3, \"hero\": \"mage\"}]");
        TrackHelper.track("tutorial_done");
        TrackHelper.userSet("{\"vip\": 5}");
        AdHelper.showAd("Interstitial", "shop");
        idle();

        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) sent.add(item.msg);
        // This property is set at launch, with no track call.
        assertTrue(sent.toString(), sent.contains("user property channel=gp"));
        assertTrue(sent.contains("event level_up {hero=mage, level=3}"));
        assertTrue(sent.contains("event tutorial_done {}"));
        assertTrue(sent.contains("user property vip=5"));
        // Showing an interstitial sends its own ad_show event carrying scene and type.
        assertTrue(sent.contains("event ad_show {scene=shop, type=Interstitial}"));
    }

    @Test
    public void userAgreementAndPrivacyPolicyOpenInAWebView() {
        launch();
        PlatformHelper.showUserAgreement();
        assertEquals("https://www.example.com/user-agreement.html", lastWebPage());
        PlatformHelper.showPrivacyPolicy();
        assertEquals("https://www.example.com/privacy-policy.html", lastWebPage());
    }

    /**
     * Runs queued work so the dialog is up, then reads the URL last loaded by the WebView that is
     * the first child of the latest dialog's content frame.
     */
    private static String lastWebPage() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        WebView page = (WebView) content.getChildAt(0);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void commentAndGameCenterOpenThisGamesStorePage() {
        GameActivity activity = launch();
        PlatformHelper.LaunchComment();
        PlatformHelper.LaunchGameCenter();
        // Each call starts one activity, and getNextStartedActivity takes them in order; both must
        // open the same market page.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.lanroza.core", intent.getDataString());
        }
    }

    @Test
    public void backFinishesTheGame() {
        GameActivity activity = launch();
        // Finishing is checked with no idle, so back must finish the activity synchronously.
        PlatformHelper.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastIsCentred() {
        launch();
        PlatformHelper.toast("Saved");
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
