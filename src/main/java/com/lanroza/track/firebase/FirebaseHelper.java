/*
 * Track system that sends events and user properties to Firebase Analytics. init stores the
 * context, and onCreate gets the FirebaseAnalytics instance and tags the user with the channel
 * read from resources through that context, so init has to come first. Until onCreate has run,
 * track, onAdTrack and userSet return without doing anything. track reads a JSON array holding a
 * name and optional parameters, and if parsing fails it logs the raw string as the event name. The
 * context and activity are static, so they are shared across instances, while the analytics object
 * belongs to each instance.
 */
package com.lanroza.track.firebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanroza.common.analytics.ITrackSystem;
import com.lanroza.common.utils.AppUtil;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("UnusedReturnValue")
public class FirebaseHelper implements ITrackSystem {
    private static String TAG = "FirebaseHelper";

    private static Context mContext = null;
    private static Activity mActivity = null;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void init(Context ctx){
        mContext = ctx;
    }

    @Override
    public void onCreate(Activity act){
        mActivity = act;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);
        // The channel name is read through mContext, so init must have stored a context before
        // this call.
        mFirebaseAnalytics.setUserProperty("channel", AppUtil.getRes(mContext).getString(R.string.app_channel));
    }

    @Override
    public void track(String eid){
        Log.d(TAG, eid);
        if(mFirebaseAnalytics == null) return;

        try{
            // Expected form: ["event_name", {params}]
            JSONArray arr = new JSONArray(eid);
            String event_name;
            // An empty array "[]" logs nothing at all.
            if(arr.length() > 0){
                event_name = arr.getString(0);
                Bundle bundle = new Bundle();
                // Parameters are read only when the array has exactly two elements. For example,
                // ["level_up", {"lv":3,"hero":"a"}] logs level_up with int lv=3 and string
                // hero="a", while a three-element array logs its name with an empty bundle.
                if(arr.length() == 2){
                    // If the second element is not an object, this throws, and the catch below
                    // logs the whole input string as the event name.
                    JSONObject obj = arr.getJSONObject(1);
                    for (Iterator<String> iter = obj.keys(); iter.hasNext();) {
                        String key = iter.next();
                        Object value = obj.get(key);
                        // Other value types, such as nested objects and arrays, are left out of
                        // the bundle.
                        if(value instanceof  Integer){
                            bundle.putInt(key, (Integer)value);
                        }
                        else if(value instanceof String){
                            bundle.putString(key, (String) value);
                        }
                        else if(value instanceof Boolean){
                            bundle.putBoolean(key, (Boolean) value);
                        }
                        else if(value instanceof Float){
                            bundle.putFloat(key, (Float)value);
                        }
                        else if(value instanceof Double){
                            bundle.putDouble(key, (Double)value);
                        }
                    }
                }
                mFirebaseAnalytics.logEvent(event_name, bundle);
            }


        }catch(Exception e){
            Log.e(TAG, e.toString());
            // Input that is not JSON, such as game_start, is still logged as an event with that
            // name and no parameters. A null input is skipped.
            if(eid != null){
                mFirebaseAnalytics.logEvent(eid, new Bundle());
            }
        }

    }

    @Override
    public void onAdTrack(String eid, String type, String scene){
        if(mFirebaseAnalytics == null) return;

        try{
            Bundle bundle = new Bundle();
            // The ad type and scene are always sent as string parameters under fixed keys, even
            // when they are null.
            bundle.putString("type", type);
            bundle.putString("scene", scene);
            mFirebaseAnalytics.logEvent(eid, bundle);
        }catch(Exception e){
            Log.e(TAG, e.toString());
        }
    }


    @Override
    public void onPause(){}


    @Override
    public void onResume(){}

    @Override
    public void userSet(String properties){
        if(mFirebaseAnalytics == null) return;

        try{
            JSONObject obj = new JSONObject(properties);
            for (Iterator<String> iter = obj.keys(); iter.hasNext();) {
                String key = iter.next();
                Object value = obj.get(key);
                // Every value is sent as its text form, so for example 5 becomes "5". An exception
                // ends the loop, but properties already set stay set.
                mFirebaseAnalytics.setUserProperty(key, value.toString());
            }
        }catch(Exception e){
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void userSetOnce(String properties){

    }

    @Override
    public void userAdd(String properties){

    }
}
