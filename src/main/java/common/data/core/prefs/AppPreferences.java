/*
 * Wraps the private SharedPreferences file "happy", opened through Utils.getApp(), reading
 * booleans and writing strings by key.
 */
package common.data.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's one preferences file (token, user id, settings, flags).
 */
public class AppPreferences {
    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("happy", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but Android returns the same SharedPreferences object for a
     * given file name within the process.
     */
    public static AppPreferences getInstance() {
        return new AppPreferences(Utils.getApp());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so it cannot report
        // a failed write.
        preferences.edit().putString(key, value).apply();
    }
}
