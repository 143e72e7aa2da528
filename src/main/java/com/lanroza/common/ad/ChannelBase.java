/*
 * Concrete channels put their ad units into mAdMap in initAd and report SDK setup through
 * initUnion's callback. The game reaches a unit by type name through getAd. onCreate must run
 * before anything that uses mActivity or mListener. Both the rating and the game-center requests
 * open the app's own store page.
 */
package com.lanroza.common.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanroza.common.analytics.AnalyticsManager;
import com.lanroza.common.listener.IAListener;
import com.lanroza.common.listener.IInitUnionCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * A distribution channel: its ad units by AdType name, its billing and analytics, and the store
 * links.
 */
public abstract class ChannelBase {
    protected Activity mActivity;
    protected IAListener mListener;
    /**
     * Keys are AdType names such as the one passed to getAd.
     */
    protected Map<String, AdUnitBase> mAdMap = new HashMap<>();
    protected boolean mAdInit = false;

    public void onCreate(Activity act, IAListener listener) {
        mActivity = act;
        mListener = listener;
    }

    public abstract AnalyticsManager getAnalyticsManager();

    public abstract String[] getPermissions();

    public abstract void onDestroy();

    public abstract void initUnion(Activity act, boolean plans, IInitUnionCallback cb);

    public abstract void initAd();

    public abstract void doBilling(String id);

    public AdUnitBase getAd(String type) {
        // Returns null for a type this channel has no unit for, and for every type before initAd
        // has filled the map.
        return mAdMap.get(type);
    }

    public void goGameComment() {
        openStorePage();
    }

    public void goGameCenter() {
        openStorePage();
    }

    public void onBackPressed() {
        // Back ends the activity instead of leaving it to the default handling.
        mActivity.finish();
    }

    private void openStorePage() {
        // The market: link names this app's own package; when no installed app handles market:
        // links, startActivity throws ActivityNotFoundException, which nothing here catches.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + mActivity.getPackageName())));
    }
}
