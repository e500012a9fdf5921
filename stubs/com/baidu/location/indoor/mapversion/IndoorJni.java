// Stand-in for IndoorJni of the Baidu Location SDK (its native indoor-positioning engine, not served here): the called members only.
package com.baidu.location.indoor.mapversion;

public class IndoorJni {
    /** Set once the native engine is loaded; there is none here, so it stays false unless a caller sets it. */
    public static boolean loaded;

    /** Takes one sensor reading (type, x, y, z, timestamp); the stand-in has no engine to pass it to. */
    public static void phs(int type, float x, float y, float z, long timestamp) {
    }
}
