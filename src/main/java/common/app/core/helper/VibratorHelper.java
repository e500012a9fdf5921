/*
 * Hands out one shared VibratorHelper; each getInstance call reloads the static vibrator from the
 * application context's system service, so that field stays null until getInstance has run once.
 */
package common.app.core.helper;

import android.content.Context;
import android.os.Vibrator;

/**
 * Holds the device vibrator for message alerts.
 */
public class VibratorHelper {
    private static VibratorHelper instance;
    public static Vibrator vibrator;

    public static synchronized VibratorHelper getInstance(Context context) {
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (instance == null) {
            instance = new VibratorHelper();
        }
        return instance;
    }
}
