/*
 * Static helpers for the app's own package and window: full-screen layout, package info, version
 * name and code, signing-key hash, manifest meta-data, resources and the debuggable flag.
 * getVersionName and getVersionCode build on getPackageInfo and turn its null result into "" or 0.
 */
package com.lanroza.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.security.MessageDigest;

public class AppUtil {
    /**
     * Does nothing below API 28. Short-edges mode lets content draw into a display cutout, and
     * LAYOUT_FULLSCREEN lays out under the status bar without hiding it.
     */
    public static void setFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Returns null when the package lookup throws NameNotFoundException.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Hashes each signing certificate with SHA-1 and Base64-encodes it. With several signatures,
     * only the last hash is returned. Base64.DEFAULT adds a trailing newline. Returns null if any
     * step throws.
     */
    public static String getHashKey(Context context) {
        String keyHash = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", keyHash);
            }

        } catch (Exception e) {
            Log.e("KeyHash:", e.toString());
        }
        return keyHash;

    }

    /**
     * Bundle.getString yields null for an absent key, and "" is returned only when the package
     * lookup fails.
     */
    public static String getMetaData(String key, Context context) {
        String msg = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getVersionName(Context context) {
        PackageInfo pinfo = getPackageInfo(context);
        String versionName = "";
        if (pinfo != null) {
            versionName = pinfo.versionName;
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo pinfo = getPackageInfo(context);
        int versionCode = 0;
        if (pinfo != null) {
            versionCode = pinfo.versionCode;
        }
        return versionCode;
    }

    public static Resources getRes(Context context) {
        return context.getResources();
    }

    /**
     * FLAG_DEBUGGABLE mirrors the manifest's debuggable attribute, which debug builds set.
     */
    public static boolean isDebug(Context context) {
        if (context.getApplicationInfo() != null) {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return false;
    }
}
