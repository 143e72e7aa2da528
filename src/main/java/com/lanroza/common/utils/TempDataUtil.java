/*
 * Four overloads box their value into one shared map. Setting a key again replaces its value and
 * type but keeps its original position. getAllData copies the map while holding its lock, so the
 * copy is not taken halfway through a concurrent setData.
 */
package com.lanroza.common.utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values the game hands over with setData, kept in memory for this run only.
 */
public class TempDataUtil {
    /**
     * A static map shared by every caller in the process; the synchronized wrapper lets setData
     * come from any thread.
     */
    private static final Map<String, Object> mData = Collections.synchronizedMap(new LinkedHashMap<>());

    public static void setData(String key, int value) {
        mData.put(key, value);
    }

    public static void setData(String key, float value) {
        mData.put(key, value);
    }

    public static void setData(String key, boolean value) {
        mData.put(key, value);
    }

    public static void setData(String key, String value) {
        mData.put(key, value);
    }

    /**
     * A copy of every stored key and value, in the order they were first set.
     */
    public static Map<String, Object> getAllData() {
        synchronized (mData) {
            return new LinkedHashMap<>(mData);
        }
    }
}
