package tools.debug.log;

import android.util.Log;

/**
 * Debug log of a value under a label.
 */
public class Logger {
    public static void log(String value, String name) {
        Log.d("BaseApplication", name + ": " + value);
    }
}
