package common.ui.mvp.utils;

import android.content.Context;

/** The app's id, which names its folder under DCIM. */
public class CommonUtils {
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
