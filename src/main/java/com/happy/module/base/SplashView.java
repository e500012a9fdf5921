/*
 * Maps LoginView callbacks onto splash methods: each default override forwards its argument
 * unchanged, so implementers write routeAfterLogin, checkVersion and onAdvance instead.
 */
package com.happy.module.base;

import com.spring.happy.bean.VersionBean;

import app.core.mvp.base.LoginView;

public interface SplashView extends LoginView {
    void onEmpty();

    void routeAfterLogin(String loginFlag);

    void onAdvance();

    void checkVersion(VersionBean.DatasBean bean);

    @Override
    default void onLoginResult(String flag) {
        routeAfterLogin(flag);
    }

    @Override
    default void onVersionChecked(VersionBean.DatasBean data) {
        checkVersion(data);
    }

    @Override
    default void onNext() {
        onAdvance();
    }
}
