/*
 * Provides an init entry point that takes a context and does nothing.
 */
package com.zenbevio.nq;

import android.content.Context;

public class NqUtil {
    public static void init(Context context) {}
}
