/*
 * Splash screen that decides where a launch leads. initView stops a duplicate launcher start,
 * restores the environment, token and user id, and points AppConfig.base_url at the matching
 * server. It then routes after two seconds if the agreement was accepted, or shows an intro dialog
 * that cannot be dismissed. Routing sends a user without a stored token or user id to
 * LoginActivity, and otherwise calls SplashPresenter.autoLogin. The SplashView callbacks below
 * route again or open the gender or main screen.
 */
package com.spring.happy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.channel.sdk.core.reader.util.ChannelUtils;
import com.happy.module.IntroDialogListener;
import com.spring.happy.userinfo.BaseActivity;
import app.core.mvp.presenter.LoginPresenter;
import com.happy.module.base.SplashView;
import com.happy.module.config.AppConfig;
import com.happy.module.presenter.SplashPresenter;
import app.core.mvp.util.AppUtils;
import com.spring.happy.bean.VersionBean;
import com.spring.happy.dialog.PersonInfoIntroDialog;
import com.spring.happy.login.LoginActivity;
import com.spring.happy.userinfo.GenderSelectActivity;

import com.lxj.xpopup.core.PopupInfo;

public class SplashActivity extends BaseActivity implements SplashView {
    public String environment;
    public String token;
    public String userId;
    /**
     * Bound to the looper of the thread that builds the activity; it holds the delayed route so
     * onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    public void initView() {
        //避免重复启动
        if (!isTaskRoot()) {
            // When this is not the task root and the intent is the launcher MAIN start, the app is
            // already running below, so finishing returns the user to that task instead of
            // stacking a second splash.
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        environment = getField("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT");
        // Any stored value other than "ENVIRONMENT_PRODUCT" selects the second base URL; writing
        // it back makes the default persist after the first launch.
        AppConfig.base_url = environment.equals("ENVIRONMENT_PRODUCT") ? "https://app.example/" : "http://203.0.113.13:8088/";
        putField("KEY_ENVIRONMENT", environment);
        token = getField("TOKEN", "");
        userId = getField("USERID", "");

        // Without an accepted agreement, touch-outside and back dismissal are turned off, so the
        // dialog stays until IntroDialogListener acts on it.
        if (getBoolean("key_agreement", false)) {
            handler.postDelayed(() -> routeToNextPage(), 2000);
        } else {
            PersonInfoIntroDialog introDialog = new PersonInfoIntroDialog(this, 2131493036,
                    new IntroDialogListener(this), true);
            PopupInfo option = new PopupInfo();
            option.popupType = 1;
            option.dismissOnTouchOutside = false;
            option.dismissOnBackPressed = false;
            introDialog.popupInfo = option;
            introDialog.show();
        }
    }

    @Override protected void onDestroy() {
        // Drops the pending two-second route so it cannot start an activity or call finish after
        // this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override public LoginPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override public int getLayoutId() {
        return 2131492951;
    }

    @Override public void configureWindow() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override public void onEmpty() {
        // The stored session was refused: it is dropped and the user logs in again.
        putField("TOKEN", "");
        // The field is cleared as well as the stored value, so routeToNextPageNow sees an empty
        // token and opens LoginActivity instead of calling autoLogin again.
        token = "";
        routeToNextPageNow();
    }

    @Override public void routeAfterLogin(String loginFlag) {
        // A loginFlag of "0" opens GenderSelectActivity; any other value, null included, opens
        // MainActivity.
        startActivity("0".equals(loginFlag) ? new Intent(SplashActivity.this, GenderSelectActivity.class) : new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override public void onAdvance() {
        routeToNextPageNow();
    }

    @Override public void checkVersion(VersionBean.DatasBean bean) {
        String isVerify = bean.getIsVerify();
        String version = bean.getVersion();
        String versionCode = bean.getVersionCode();
        String packageName = getPackageName();
        String channel = ChannelUtils.getChannel(SplashActivity.this);
        String temp = packageName + "_" + channel;
        long nowVersionCode = AppUtils.getTimestamp(SplashActivity.this);
        log("temp=" + temp + ",channel=" + channel + ",versionCode=" + nowVersionCode);
        // versionVerified is set only when all three checks pass. For example, package
        // "com.spring.happy" with channel "abc" must match a server version of
        // "com.spring.happy_abc", the local timestamp must equal versionCode, and isVerify must
        // not be "0". Otherwise the flag is left unchanged. Long.valueOf throws on a null or
        // non-numeric versionCode, but only once the first check has passed.
        if (temp.equals(version)) {
            if (nowVersionCode == Long.valueOf(versionCode)) {
                if (!"0".equals(isVerify)) {
                    AppConfig.versionVerified = true;
                }
            }
        }
        routeToNextPageNow();
    }

    private void routeToNextPage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_fade_out);
        animation.setFillAfter(true);
        //退出全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // autoLogin's outcome is not handled here; it arrives through the SplashView callbacks.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            ((SplashPresenter) presenter).autoLogin(userId, token);
        }
    }

    /**
     * Same steps as routeToNextPage, without the two-second delay; onEmpty, onAdvance and
     * checkVersion call it.
     */
    public final void routeToNextPageNow() {
        Animation animation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fade_out);
        animation.setFillAfter(true);
        //退出全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            ((SplashPresenter) presenter).autoLogin(userId, token);
        }
    }
}
