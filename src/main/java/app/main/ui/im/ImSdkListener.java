/*
 * Sends the user back to the login screen when the IM reports that this device was kicked offline
 * or that the user signature expired.
 */
package app.main.ui.im;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.spring.happy.login.LoginActivity;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import app.common.util.toast.ToastUtil;
import common.data.core.prefs.AppPreferences;

/** IM connection events: when this login stops being valid the user logs in again. */
public class ImSdkListener extends V2TIMSDKListener {
    @Override
    public void onKickedOffline() {
        backToLogin("账号已在其他设备登录");
    }

    @Override
    public void onUserSigExpired() {
        backToLogin("登录已过期，请重新登录");
    }

    private void backToLogin(String message) {
        ToastUtil.show(message);
        // Clears the stored token that ApiClient sends as a header, so later requests go out with
        // an empty token.
        AppPreferences.getInstance().setValue("TOKEN", "");
        // Starting from the application context requires NEW_TASK, and CLEAR_TASK drops the
        // screens beneath, so back cannot return to them.
        Utils.getApp().startActivity(new Intent(Utils.getApp(), LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
