package app.core.mvp.base;

import com.spring.happy.bean.VersionBean;

import app.ui.mvp.base.BaseView;

/**
 * The login screens' view: the SMS code was sent, the login answered with its flag ("0" for a new
 * account), the version check answered or failed.
 */
public interface LoginView extends BaseView {
    default void startCountdown() {
    }

    default void onLoginResult(String flag) {
        onChannelReady(flag);
    }

    default void onChannelReady(String flag) {
    }

    default void onVersionChecked(VersionBean.DatasBean data) {
    }

    default void onNext() {
    }
}
