package app.core.gift.base.common.context;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context for code that has none (the running Application, as BaseApplication.appContext).
 */
public class ChatApp {

    public static Context getContext() {
        return Utils.getApp();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
