package ChatHelper.ChatHelper.ConfigUtils.ConfigUtils;

import android.util.Log;

/** Debug log for code that is not a screen of the app. */
public class Logger {
    public static void log(String message) {
        Log.d("happy", message);
    }
}
