/*
 * onCreate publishes the activity, goes full screen and gives the activity to TrackHelper and
 * AdHelper before creating the channel. The channel then gets GameAgent as its listener, requests
 * its permissions and starts its SDK. Ad setup is passed as the callback of initUnion, so ads
 * start only after the channel reports back. Resume and pause go to analytics, and destroy goes to
 * the channel.
 */
package com.lanroza.core.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.lanroza.channel.ChannelCreator;
import com.lanroza.common.ad.ChannelBase;
import com.lanroza.common.utils.AppUtil;
import com.lanroza.core.GameAgent;
import com.lanroza.core.jni.AdHelper;
import com.lanroza.core.jni.TrackHelper;

/**
 * The game's activity: the engine runs here, and the channel, ads and analytics start with it.
 */
public class GameActivity extends Activity {
    public static GameActivity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, since GameAgent.showWebView reaches the activity through this field.
        mInstance = this;
        AppUtil.setFullScreen(this);
        TrackHelper.onCreate(this);
        AdHelper.onCreate(this);

        ChannelBase channel = ChannelCreator.getInstance();
        channel.onCreate(this, GameAgent.getInstance());
        String[] permissions = channel.getPermissions();
        // Permissions are requested with code 1; this class handles no permission result.
        if (permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        // AdHelper::initAd runs only when the channel calls the callback.
        channel.initUnion(this, true, AdHelper::initAd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The channel torn down here is the one ChannelCreator hands out to every caller.
        ChannelCreator.getInstance().onDestroy();
    }
}
