package common.app.core.helper;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Starts the helper SDKs that may run only after the user agreed to the privacy policy.
 */
public class SdkInitializer {
    public static void init(Context context) {
        Utils.init((Application) context.getApplicationContext());
    }
}
