package app.base.view.click.guard.utils;

import android.os.SystemClock;

/**
 * Drops a second tap that comes within 500 ms of the one before.
 */
public class ClickUtils {
    private static long lastClickTime = Long.MIN_VALUE / 2;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= lastClickTime && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
