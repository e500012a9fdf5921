/*
 * Static helpers that check a phone number and read the app's version code.
 */
package app.core.mvp.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class AppUtils {
    /**
     * For example, 13812345678 matches and 12812345678 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** The installed version code. */
    public static long getTimestamp(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // A package name that can't be found yields 0.
            return 0;
        }
    }
}
