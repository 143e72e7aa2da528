/*
 * Shows short toasts posted through runOnUiThread, so callers may be on any thread. debugToast
 * shows only when the app is debuggable. Every method ignores a null activity.
 */
package com.lanroza.common.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.Gravity;
import android.widget.Toast;

public class LogUtil {
    public static void debugToast(Activity context, String message) {
        if (context == null) return;
        boolean isDebug = (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (isDebug == false) return;
        showToast(context, message);
    }
    public static void showToast(Activity context, String message) {
        if (context == null) return;
        context.runOnUiThread(() -> {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });
    }

    public static void showCenterToast(Activity context, String message) {
        if (context == null) return;
        context.runOnUiThread(() -> {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // Centers the toast, and the -100 pixel y offset moves it above the exact middle.
            toast.setGravity(Gravity.CENTER, 0, -100);
            toast.show();
        });
    }
}
