/* Stand-in for Google Mobile Ads (no registry here serves it), written from this project's callers. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** The one adapter this stand-in has: itself. */
    static final String ADAPTER = MobileAds.class.getName();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static RequestConfiguration sConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        sConfiguration = configuration;
    }

    /**
     * The callback reads test device ids from setRequestConfiguration, so that call must come
     * first here; the SDK initializes without it.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = System.currentTimeMillis();
        MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus(Collections.singletonMap(
                ADAPTER, new AdapterStatus("Stand-in ready, test devices " + sConfiguration.getTestDeviceIds(),
                        (int) (System.currentTimeMillis() - start))))));
    }
}
