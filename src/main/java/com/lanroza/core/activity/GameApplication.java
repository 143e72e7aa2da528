/*
 * Sets up the process before any activity exists: it publishes the application for static access,
 * loads the default ad configuration, starts analytics and begins gathering device details off the
 * main thread.
 */
package com.lanroza.core.activity;

import android.app.Application;

import com.lanroza.common.ad.AdConfig;
import com.lanroza.common.utils.DeviceUtil;
import com.lanroza.core.jni.TrackHelper;

public class GameApplication extends Application {
    public static GameApplication mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // GameAgent.makeUserData reads the application through this field.
        mApp = this;
        AdConfig.getInstance().setDefaultConfig(this);
        // Before any activity's onCreate, so TrackHelper.onCreate reaches the analytics manager.
        TrackHelper.init(this);
        // DeviceUtil.init goes to the network, which the main thread may not do.
        new Thread(() -> DeviceUtil.init(this)).start();
    }
}
