/*
 * Static facade over the AnalyticsManager that the ChannelCreator singleton supplies. init must
 * run first, because it fetches the manager and gives it the context. Until then, or when the
 * channel returns no manager, every other call does nothing. The lifecycle methods onCreate,
 * onPause and onResume pass activity events on, and the event and user-property methods pass their
 * strings on unchanged.
 */
package com.lanroza.core.jni;

import android.app.Activity;
import android.content.Context;

import com.lanroza.channel.ChannelCreator;
import com.lanroza.common.analytics.AnalyticsManager;

@SuppressWarnings("UnusedReturnValue")
public class TrackHelper {
    private static String TAG = "TrackHelper";

    public static Context mContext = null;
    public static Activity mActivity = null;

    private static AnalyticsManager trackSystem;

    public static void init(Context mContext){
        TrackHelper.mContext = mContext;
        // The manager is fetched once here, and all later calls use this reference.
        trackSystem = ChannelCreator.getInstance().getAnalyticsManager();
        if(trackSystem != null){
            trackSystem.init(mContext);
        }
    }

    public static void onCreate(Activity mActivity){
        // The activity is stored even when no manager exists yet, but a later init does not pass
        // it on. For this reason onCreate should come after init.
        TrackHelper.mActivity = mActivity;
        if(trackSystem != null){
            trackSystem.onCreate(mActivity);
        }
    }

    public static void eventTrack(String eid){
        if(trackSystem != null){
            trackSystem.track(eid);
        }
    }

    /**
     * This behaves the same as eventTrack, since both send the string to track.
     */
    public static void track(String eid){
        if(trackSystem != null){
            trackSystem.track(eid);
        }
    }

    public static void onAdTrack(String eid, String type, String scene){
        if(trackSystem != null){
            trackSystem.onAdTrack(eid, type, scene);
        }
    }

    public static void userSet(String properties){
        if(trackSystem != null){
            trackSystem.userSet(properties);
        }
    }

    public static void userSetOnce(String properties){
        if(trackSystem != null){
            trackSystem.userSetOnce(properties);
        }
    }

    public static void userAdd(String properties){
        if(trackSystem != null){
            trackSystem.userAdd(properties);
        }
    }

    public static void onPause(){
        if(trackSystem != null){
            trackSystem.onPause();
        }
    }

    public static void onResume(){
        if(trackSystem != null){
            trackSystem.onResume();
        }
    }

}
