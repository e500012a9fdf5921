package com.sdk.log;

import android.util.Log;

/**
 * The SDK's log, written only while enabled.
 */
public class SdkLog {

    public static void log(String tag, String msg, Boolean enabled) {
        if (Boolean.TRUE.equals(enabled)) {
            Log.d(tag, msg);
        }
    }
}
