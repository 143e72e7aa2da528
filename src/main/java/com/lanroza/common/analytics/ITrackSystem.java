/*
 * Contract for one analytics backend. AnalyticsManager calls each method in the same order it
 * receives its own calls.
 */
package com.lanroza.common.analytics;

import android.app.Activity;
import android.content.Context;

public interface ITrackSystem {
    void init(Context context);
    void onCreate(Activity activity);

    void onResume();

    void onPause();
    void track(String eventName);

    void onAdTrack(String status, String type, String scene);
    void userSetOnce(String profile);

    void userSet(String profile);

    void userAdd(String profile);
}
