package com.happy.module.presenter;

import com.happy.module.base.SplashView;

import java.util.HashMap;
import java.util.Map;

import app.core.mvp.presenter.LoginCallback;
import app.core.mvp.presenter.LoginPresenter;
import app.core.mvp.presenter.VersionCallback;

/**
 * Start-up: logs in again with the stored token, or checks the version once the user has just
 * agreed to the privacy terms.
 */
public class SplashPresenter extends LoginPresenter {

    public SplashPresenter(SplashView view) {
        super(view);
    }

    public void autoLogin(String userId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        subscribe(api.tokenLogin(params), new LoginCallback(this) {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ((SplashView) view).onEmpty();
            }
        });
    }

    public void checkVersion() {
        subscribe(api.getVersion(), new VersionCallback(this, view));
    }
}
