/*
 * Passes each call on to every registered ITrackSystem, in the order the systems were added.
 * Systems must be added before init, or they miss initialization unless init runs again.
 */
package com.lanroza.common.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager {
    private final List<ITrackSystem> mTrackSystems = new ArrayList<>();

    /**
     * No duplicate check is made, so a system added twice receives every call twice.
     */
    public void AddTrack(ITrackSystem track){
        mTrackSystems.add(track);
    }

    public void init(Context context){
        for (ITrackSystem it : mTrackSystems) {
            it.init(context);
        }
    }
    public void onCreate(Activity activity){
        for (ITrackSystem it : mTrackSystems) {
            it.onCreate(activity);
        }
    }

    public void onResume(){
        for (ITrackSystem it : mTrackSystems) {
            it.onResume();
        }
    }

    public void onPause(){
        for (ITrackSystem it : mTrackSystems) {
            it.onPause();
        }
    }

    public void track(String eventName){
        for (ITrackSystem it : mTrackSystems) {
            it.track(eventName);
        }
    }

    /**
     * Status, type and scene are forwarded unchanged, for example an AdStatus value with an AdType
     * label.
     */
    public void onAdTrack(String status, String type, String scene){
        for (ITrackSystem it : mTrackSystems) {
            it.onAdTrack(status,  type,  scene);
        }
    }
    public void userSetOnce(String profile){
        for (ITrackSystem it : mTrackSystems) {
            it.userSetOnce(profile);
        }
    }

    public void userSet(String profile){
        for (ITrackSystem it : mTrackSystems) {
            it.userSet(profile);
        }
    }

    public void userAdd(String profile){
        for (ITrackSystem it : mTrackSystems) {
            it.userAdd(profile);
        }
    }
}
