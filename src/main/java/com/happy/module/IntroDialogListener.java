package com.happy.module;

import com.happy.module.presenter.SplashPresenter;
import com.spring.happy.SplashActivity;
import com.spring.happy.base.BaseApplication;

import common.data.core.prefs.AppPreferences;

/**
 * The privacy-terms popup's answer: agreeing is remembered, starts the SDKs and start-up goes on
 * through the version check; refusing leaves the app.
 */
public class IntroDialogListener {
    public final SplashActivity activity;

    public IntroDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onAgree() {
        AppPreferences.getInstance().preferences.edit().putBoolean("key_agreement", true).apply();
        ((BaseApplication) activity.getApplication()).startSdks();
        ((SplashPresenter) activity.presenter).checkVersion();
    }

    public void onRefuse() {
        activity.finish();
    }
}
